// Stand-in for the unserved colour-picker library, written from the app's callers.
package com.flask.colorpicker.a;

import android.graphics.Paint;

/** Paint holder: a() gives a fresh holder whose field a is an anti-aliased fill paint. */
public final class f {
	public final Paint a = new Paint(Paint.ANTI_ALIAS_FLAG);

	private f() {
		a.setStyle(Paint.Style.FILL);
	}

	public static f a() {
		return new f();
	}
}
