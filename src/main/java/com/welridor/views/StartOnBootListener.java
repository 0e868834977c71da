/*
 * Keeps the start_up_onboot preference in step with its switch in the general settings, using the
 * fragment's activity as the context for the write.
 */
package com.welridor.views;

import android.support.v7.preference.SwitchPreferenceCompat;
import android.support.v7.preference.Preference;

import com.welridor.util.PrefsUtil;

final class StartOnBootListener implements Preference.OnPreferenceClickListener {
    final SettingGeneralFragment fragment;
    final SwitchPreferenceCompat switchPreference;

    StartOnBootListener(SettingGeneralFragment fragment, SwitchPreferenceCompat switchPreferenceCompat) {
        this.fragment = fragment;
        switchPreference = switchPreferenceCompat;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Stores switchPreference.isChecked() under start_up_onboot on every click, and always
        // returns false.
        PrefsUtil.setBooleanPref(this.fragment.getActivity(), "start_up_onboot", switchPreference.isChecked());
        // Returning false leaves the click to the preference's own handling.
        return false;
    }
}
