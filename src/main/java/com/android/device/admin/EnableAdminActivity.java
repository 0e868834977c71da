/*
 * Launches the system prompt that asks the user to make AdminReceiver a device admin, with an
 * explanatory string, then closes itself without waiting for the answer.
 */
package com.android.device.admin;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.welridor.action.R;
import com.welridor.reciver.AdminReceiver;

/**
 * Asks the system to make AdminReceiver a device admin, then finishes.
 */
public class EnableAdminActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(this, AdminReceiver.class));
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.notify_admin_permission));
        startActivity(intent);
        // finish runs right after startActivity, so the prompt's outcome is never seen here;
        // AdminReceiver.onEnabled records it instead.
        finish();
    }
}
