/*
 * Applies the quick-access switch's new state on each click: the fragment enables or refreshes
 * quick access, and floatAdvancePref follows the switch.
 */
package com.welridor.views;

import android.support.v7.preference.SwitchPreferenceCompat;
import android.support.v7.preference.Preference;

final class QuickAccessSwitchListener implements Preference.OnPreferenceClickListener {
    final SettingGeneralFragment fragment;
    final SwitchPreferenceCompat view;

    QuickAccessSwitchListener(SettingGeneralFragment fragment, SwitchPreferenceCompat switchPreferenceCompat) {
        this.fragment = fragment;
        view = switchPreferenceCompat;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Quick access is enabled when view.isChecked() is true and refreshed otherwise. floatAdvancePref
        // then receives the same value.
        if (view.isChecked()) {
            this.fragment.enableQuickAccess();
        } else {
            this.fragment.refreshQuickAccess();
        }
        // floatAdvancePref can be used only while the switch is on.
        this.fragment.floatAdvancePref.setEnabled(view.isChecked());
        // false keeps the default click handling.
        return false;
    }
}
