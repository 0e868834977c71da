package com.welridor.util;

import android.content.Context;

/**
 * Listener of an interstitial ad, built with a Context. onEvent() reports that an ad loaded,
 * onEvent(int) that none loaded, with the error code.
 */
public abstract class ContextListener {
    protected final Context context;

    public ContextListener(Context context) {
        this.context = context;
    }

    public void onEvent() {
    }

    public void onEvent(int code) {
    }
}
