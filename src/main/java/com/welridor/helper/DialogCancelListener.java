/*
 * Dialog button listener that keeps a reference to its ColorPickerDialog and does nothing when
 * clicked, so only the dialog's own handling applies.
 */
package com.welridor.helper;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    final ColorPickerDialog listener;

    public DialogCancelListener(ColorPickerDialog listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // no action on click
    }
}
