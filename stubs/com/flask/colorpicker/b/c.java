// Stand-in for the unserved colour-picker library, written from the app's callers.
package com.flask.colorpicker.b;

import android.graphics.Canvas;

/** Render options shared by the renderers. */
public final class c {
	public int a;      // density: number of rings
	public float b;    // max radius
	public float c;    // circle size (radius)
	public float d;    // stroke width
	public float e = 1f; // alpha, 0..1
	public float f = 1f; // lightness (HSV value)
	public Canvas g;   // canvas to draw on
}
