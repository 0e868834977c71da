/*
 * Dialog button handler that starts EnableAdminActivity from the stored context; lockScreen puts
 * it on the OK button of its device admin prompt.
 */
package com.welridor.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.android.device.admin.EnableAdminActivity;

final class EnableAdminClickListener implements DialogInterface.OnClickListener {
    final Context context;
	EnableAdminClickListener(Context context) {
		this.context = context;
	}
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(context, EnableAdminActivity.class);
        // Needed when the stored context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
