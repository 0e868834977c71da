/*
 * Builds a plain-text send intent carrying a fixed link and starts it through a chooser titled by
 * the footer_share string.
 */
package com.welridor.views;

import android.content.Intent;

import com.welridor.action.R;

/**
 * Shares the app's store address through the system chooser.
 */
final class ShareRunnable implements Runnable {
    final MainActivity activity;

    ShareRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.welridor.action");
        // createChooser makes the system list each app that accepts text/plain, instead of using a
        // default one.
        this.activity.startActivity(Intent.createChooser(send, this.activity.getString(R.string.footer_share)));
    }
}
