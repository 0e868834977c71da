// Stand-in for the unserved colour-picker library, written from the app's callers.
package com.flask.colorpicker;

/** A colour circle drawn by a renderer: its centre and its HSV colour. */
public final class b_2 {
	public float x;
	public float y;
	public final float[] hsv = new float[3];

	public b_2(float x, float y, float[] hsv) {
		a(x, y, hsv);
	}

	public final void a(float x, float y, float[] hsv) {
		this.x = x;
		this.y = y;
		System.arraycopy(hsv, 0, this.hsv, 0, 3);
	}
}
