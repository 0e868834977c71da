// Stand-in for the unserved colour-picker library, written from the app's callers.
package com.flask.colorpicker.b;

import java.util.ArrayList;
import java.util.List;

import com.flask.colorpicker.b_2;

/** Abstract wheel renderer: draws circles on a.g and records them in b. */
public abstract class a {
	public c a = new c();
	public final List<b_2> b = new ArrayList<>();

	/** How many circles of radius circleSize fit side by side on a ring of radius ringRadius (at least 1). */
	protected final int a(float ringRadius, float circleSize) {
		if (ringRadius <= 0 || circleSize <= 0 || circleSize > ringRadius) {
			return 1;
		}
		// neighbouring centres 2r*sin(pi/n) apart must be at least 2*circleSize apart
		double n = Math.PI / Math.asin(circleSize / ringRadius);
		return Math.max(1, (int) Math.floor(n + 1e-6));
	}

	/** Alpha 0..255 to draw with. */
	protected final int c() {
		return Math.round(Math.max(0f, Math.min(1f, a.e)) * 255);
	}

	public abstract void d();
}
