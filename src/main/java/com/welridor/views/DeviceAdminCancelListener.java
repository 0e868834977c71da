/*
 * Cancel button of the device-admin confirmation from DeviceAdminListener; it only dismisses the
 * dialog and leaves the switch as it is.
 */
package com.welridor.views;

import android.content.DialogInterface;

final class DeviceAdminCancelListener implements DialogInterface.OnClickListener {
    final DeviceAdminListener listener;

    DeviceAdminCancelListener(DeviceAdminListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
