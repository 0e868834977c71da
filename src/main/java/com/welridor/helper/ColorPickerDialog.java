package com.welridor.helper;

/**
 * The one owner shared by the colour picker's callbacks of the floating-button settings.
 */
public final class ColorPickerDialog {
    private static ColorPickerDialog instance;

    public static ColorPickerDialog getInstance() {
        if (instance == null) {
            instance = new ColorPickerDialog();
        }
        return instance;
    }
}
