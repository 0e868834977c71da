// Stand-in for the unserved colour-picker library, written from the app's callers.
package com.flask.colorpicker.a;

/** Receives the colour picked when the dialog's OK button is pressed. */
public interface a {
	void a(int color);
}
