/*
 * Starts the floating-button service on a broadcast, but only for the boot-completed action and
 * only when the start_up_onboot preference is set.
 */
package com.welridor.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welridor.helper.GestureServiceController;
import com.welridor.util.PrefsUtil;

/**
 * Starts the floating button after boot when start_up_onboot is on.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked first, so the preference is read only on boot.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                && PrefsUtil.getBooleanPref(context, "start_up_onboot")) {
            GestureServiceController.startFakeService(context);
        }
    }
}
