/*
 * Callback that takes an int; ColorSelectBridge passes each color to onValueChanged.
 */
package com.welridor.helper;

public interface ColorValueListener {
    void onValueChanged(int i);
}
