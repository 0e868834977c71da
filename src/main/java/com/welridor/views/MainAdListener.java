/*
 * Reacts to ContextListener events for MainActivity: the event without a code calls a() on the
 * activity's interstitialAd, and the coded variant does nothing.
 */
package com.welridor.views;

import android.content.Context;

import com.welridor.util.ContextListener;

final class MainAdListener extends ContextListener {
    final MainActivity activity;
    MainAdListener(MainActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public final void onEvent() {
        this.activity.interstitialAd.a();
    }

    @Override
    public final void onEvent(int code) {

    }
}
