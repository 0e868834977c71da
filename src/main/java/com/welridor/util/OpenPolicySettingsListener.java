/*
 * Dialog button handler that opens the system screen for notification policy access;
 * toggleRingerMode uses it when that access is missing.
 */
package com.welridor.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

@SuppressLint("NewApi") final class OpenPolicySettingsListener implements DialogInterface.OnClickListener {
    final Context context;
    OpenPolicySettingsListener(Context context) {
        this.context = context;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    	// This settings action needs API 23, and toggleRingerMode builds this dialog only on N or
    	// later.
    	Intent intent = new Intent(
			android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	context.startActivity(intent);
    }
}
