/*
 * Negative-button listener for the web-address dialog; its body is empty and the dialog closes
 * itself on the click, so Cancel only closes it.
 */
package com.welridor.views;

import android.content.DialogInterface;

final class SelectItemCancelListener implements DialogInterface.OnClickListener {
    final SelectItemCreateGestureActivity activity;

    SelectItemCancelListener(SelectItemCreateGestureActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
