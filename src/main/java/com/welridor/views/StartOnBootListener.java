package com.welridor.views;

import android.support.v7.preference.SwitchPreferenceCompat;
import android.support.v7.preference.l;

import com.welridor.util.PrefsUtil;

final class StartOnBootListener implements l {
    final SettingGeneralFragment fragment;
    final SwitchPreferenceCompat switchPreference;

    StartOnBootListener(SettingGeneralFragment fragment, SwitchPreferenceCompat switchPreferenceCompat) {
        this.fragment = fragment;
        switchPreference = switchPreferenceCompat;
    }

    @Override
    public final boolean a() {
        // Stores switchPreference.m() under start_up_onboot as soon as a() runs. a() always
        // returns false.
        PrefsUtil.setBooleanPref(this.fragment.getActivity(), "start_up_onboot", switchPreference.m());
        return false;
    }
}
