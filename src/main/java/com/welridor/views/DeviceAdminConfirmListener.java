/*
 * OK button of the device-admin confirmation: it reaches the settings fragment through the owning
 * DeviceAdminListener and asks SettingGeneralFragment to request device admin for that fragment's
 * activity.
 */
package com.welridor.views;

import android.content.DialogInterface;

final class DeviceAdminConfirmListener implements DialogInterface.OnClickListener {
    final DeviceAdminListener listener;

    DeviceAdminConfirmListener(DeviceAdminListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingGeneralFragment.requestDeviceAdmin(this.listener.fragment, this.listener.fragment.getActivity());
    }
}
