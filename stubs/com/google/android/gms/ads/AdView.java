// Stand-in for the Google ads banner view (an ad service, not rebuilt): there is no ad server, so
// a load shows no banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner for the request: with no ad server, none comes. */
    public void a(d request) {
    }
}
