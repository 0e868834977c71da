package com.welridor.helper;

/**
 * Holds only a reference to its ColorPickerDialog and declares no behavior.
 */
public final class ListenerHolder {
    final ColorPickerDialog owner;

    public ListenerHolder(ColorPickerDialog owner) {
        this.owner = owner;
    }
}
