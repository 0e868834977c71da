// Stand-in for the unserved colour-picker library, written from the app's callers.
package com.flask.colorpicker;

/** Wheel type: a draws with renderer b.d, b with renderer b.e. */
public enum f {
	a, b
}
