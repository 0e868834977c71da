/*
 * Receives a picked colour, stores it as the int preference gesture_color and paints the
 * activity's colorView with it, so the preview matches the saved value at once.
 */
package com.welridor.views;

import com.welridor.helper.ColorValueListener;
import com.welridor.util.PrefsUtil;

final class ColorChangeListener implements ColorValueListener {
    final DrawerSettingActivity activity;

    ColorChangeListener(DrawerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueChanged(int color) {
        PrefsUtil.setIntPref(this.activity.getApplicationContext(), "gesture_color", color);
        this.activity.colorView.setBackgroundColor(color);
    }
}
