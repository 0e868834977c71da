// Stand-in for the Google ads banner view (an ad service, not rebuilt): there is no ad server, so
// a load shows no banner. Like the real one it is a view group, so with no banner in it it takes no
// room under wrap_content (a bare View would fill the rest of the screen).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner for the request: with no ad server, none comes. */
    public void a(d request) {
    }
}
