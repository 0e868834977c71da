/*
 * Dialog button handler for HomeFragment that does nothing on click; it stores the fragment
 * reference but never reads it.
 */
package com.welridor.views;

import android.content.DialogInterface;

final class NoOpHomeDialogListener implements DialogInterface.OnClickListener {
    final HomeFragment fragment;

    NoOpHomeDialogListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
