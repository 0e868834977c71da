/*
 * Cancel button of the uninstall confirmation. onClick does nothing, and the dialog closes through
 * the standard AlertDialog button handling.
 */
package com.welridor.views;

import android.content.DialogInterface;

final class EmptyDialogListener implements DialogInterface.OnClickListener {
    final UninstallListener listener;

    EmptyDialogListener(UninstallListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
