// Stand-in for the Google ads request (an ad service, not rebuilt).
package com.google.android.gms.ads;

public final class d {
}
