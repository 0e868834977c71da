/*
 * OK button of the uninstall confirmation: it passes the owning UninstallListener's fragment to
 * SettingGeneralFragment.uninstallApp.
 */
package com.welridor.views;

import android.content.DialogInterface;

final class UninstallConfirmListener implements DialogInterface.OnClickListener {
    final UninstallListener listener;

    UninstallConfirmListener(UninstallListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingGeneralFragment.uninstallApp(this.listener.fragment);
    }
}
