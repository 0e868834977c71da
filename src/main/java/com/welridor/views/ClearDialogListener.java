/*
 * Dialog button handler that only sets the fragment's pendingItem to null; it ignores the dialog
 * and the button index.
 */
package com.welridor.views;

import android.content.DialogInterface;

final class ClearDialogListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;

    ClearDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.fragment.pendingItem = null;
    }
}
