package com.welridor.helper;

import com.flask.colorpicker.OnColorChangedListener;

/**
 * Holds only a reference to its ColorPickerDialog; its onColorChanged callback does nothing.
 */
public final class ListenerHolder implements OnColorChangedListener {
    final ColorPickerDialog owner;

    public ListenerHolder(ColorPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onColorChanged(int color) {
    }
}
