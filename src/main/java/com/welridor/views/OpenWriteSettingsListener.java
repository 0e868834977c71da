package com.welridor.views;

import android.content.DialogInterface;
import android.content.Intent;

final class OpenWriteSettingsListener implements DialogInterface.OnClickListener {
    final WriteSettingsListener listener;

    OpenWriteSettingsListener(WriteSettingsListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // This is the same action as Settings.ACTION_MANAGE_WRITE_SETTINGS, started with
        // FLAG_ACTIVITY_NEW_TASK (268435456).
        Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        intent.addFlags(268435456);
        this.listener.fragment.getActivity().startActivity(intent);
    }
}
