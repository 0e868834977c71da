/*
 * Implements com.flask.colorpicker.a.a by passing each int color it receives to a
 * ColorValueListener. The owning dialog is stored but never read here.
 */
package com.welridor.helper;

public final class ColorSelectBridge implements com.flask.colorpicker.a.a {
    final ColorValueListener callback;
    final ColorPickerDialog owner;

    public ColorSelectBridge(ColorPickerDialog owner, ColorValueListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void a(int color) {
        this.callback.onValueChanged(color);
    }
}
