/*
 * Links a switch preference's click to the fragment's plug-to-edge setting.
 */
package com.welridor.views;

import android.support.v7.preference.SwitchPreferenceCompat;
import android.support.v7.preference.Preference;

/**
 * Forwards view.isChecked() to SettingGeneralFragment.setPlugToEdge together with the fragment.
 * onPreferenceClick always returns false.
 */
final class PlugToEdgeListener implements Preference.OnPreferenceClickListener {
    final SettingGeneralFragment fragment;
    final SwitchPreferenceCompat view;

    PlugToEdgeListener(SettingGeneralFragment fragment, SwitchPreferenceCompat switchPreferenceCompat) {
        this.fragment = fragment;
        view = switchPreferenceCompat;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // The switch toggles before this click callback runs, so isChecked gives the new state.
        SettingGeneralFragment.setPlugToEdge(this.fragment, view.isChecked());
        // Returning false leaves the click unhandled, so the default preference click handling
        // still runs.
        return false;
    }
}
