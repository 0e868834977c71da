/*
 * Empty dialog button listener for MainActivity; the dialog still closes on the click, so the
 * button only dismisses it.
 */
package com.welridor.views;

import android.content.DialogInterface;

final class MainDismissListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    MainDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}
