/*
 * Writes the shortcut checkbox state straight to the shortcut boolean preference.
 * FullScreenCheckListener disables this checkbox while full screen is on but does not change its
 * stored value.
 */
package com.welridor.views;

import android.widget.CompoundButton;

import com.welridor.util.PrefsUtil;

final class ShortcutCheckListener implements CompoundButton.OnCheckedChangeListener {
    final DrawerSettingActivity activity;

    ShortcutCheckListener(DrawerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrefsUtil.setBooleanPref(this.activity.getApplicationContext(), "shortcut", isChecked);
    }
}
