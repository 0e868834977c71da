// Stand-in for the Google ads request builder (an ad service, not rebuilt).
package com.google.android.gms.ads;

public final class e {
    public d a() {
        return new d();
    }
}
