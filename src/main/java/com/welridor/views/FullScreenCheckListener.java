/*
 * Saves the full-screen checkbox to the full_screen boolean preference. It disables the shortcut
 * checkbox while full screen is on and enables it again when full screen is turned off.
 */
package com.welridor.views;

import android.widget.CompoundButton;

import com.welridor.util.PrefsUtil;

final class FullScreenCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DrawerSettingActivity activity;

    FullScreenCheckListener(DrawerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.shortcutCheckBox.setEnabled(!isChecked);
        PrefsUtil.setBooleanPref(this.activity.getApplicationContext(), "full_screen", isChecked);
    }
}
