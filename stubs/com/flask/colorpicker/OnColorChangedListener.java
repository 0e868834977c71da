// Stand-in for the unserved colour-picker library, written from the app's callers.
package com.flask.colorpicker;

public interface OnColorChangedListener {
	void onColorChanged(int color);
}
