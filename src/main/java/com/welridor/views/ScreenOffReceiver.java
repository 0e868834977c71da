package com.welridor.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Ends FingerOffActivity once the screen is off, so its onDestroy restores the saved timeout.
 */
final class ScreenOffReceiver extends BroadcastReceiver {
    final FingerOffActivity activity;

    ScreenOffReceiver(FingerOffActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.activity.finish();
    }
}
