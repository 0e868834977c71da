/*
 * Cancel button of the write-settings dialog; it only dismisses the dialog, so support_finger
 * stays as last saved.
 */
package com.welridor.views;

import android.content.DialogInterface;

final class WriteSettingsCancelListener implements DialogInterface.OnClickListener {
    final WriteSettingsListener listener;

    WriteSettingsCancelListener(WriteSettingsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
