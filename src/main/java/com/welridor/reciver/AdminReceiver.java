package com.welridor.reciver;

import android.app.admin.DeviceAdminReceiver;
import android.content.Context;
import android.content.Intent;

import com.welridor.util.PrefsUtil;

/**
 * The device admin that lets SystemUtils.lockScreen lock the screen. It records in admin_enable
 * whether it is enabled, which the settings screen shows.
 */
public class AdminReceiver extends DeviceAdminReceiver {

    @Override
    public void onEnabled(Context context, Intent intent) {
        PrefsUtil.setBooleanPref(context, "admin_enable", true);
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        PrefsUtil.setBooleanPref(context, "admin_enable", false);
    }
}
