/*
 * OK button of the write-settings dialog from WriteSettingsListener. It opens the system screen
 * for granting write-settings access via ACTION_MANAGE_WRITE_SETTINGS, started from the fragment's
 * activity as a new task.
 */
package com.welridor.views;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

final class OpenWriteSettingsListener implements DialogInterface.OnClickListener {
    final WriteSettingsListener listener;

    OpenWriteSettingsListener(WriteSettingsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.listener.fragment.getActivity().startActivity(intent);
    }
}
