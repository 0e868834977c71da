// Stand-in for the Google ads interstitial (an ad service, not rebuilt): there is no ad server, so
// every load reports "no ad" to the listener and nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

import com.welridor.util.ContextListener;

public final class h {
    /** The error code of a load that found no ad. */
    public static final int NO_FILL = 3;

    private ContextListener listener;

    public h(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
    }

    public void a(ContextListener adListener) {
        this.listener = adListener;
    }

    /** Loads an ad for the request. */
    public void a(d request) {
        if (listener != null) {
            listener.onEvent(NO_FILL);
        }
    }

    /** Shows a loaded ad: none ever loads. */
    public void a() {
    }
}
