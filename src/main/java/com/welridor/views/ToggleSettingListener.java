package com.welridor.views;

import android.support.v7.preference.SwitchPreferenceCompat;
import android.support.v7.preference.l;

/**
 * Forwards view.m() to SettingGeneralFragment.setQuickAccess together with the fragment. a()
 * always returns false.
 */
final class ToggleSettingListener implements l {
    final SettingGeneralFragment fragment;
    final SwitchPreferenceCompat view;

    ToggleSettingListener(SettingGeneralFragment fragment, SwitchPreferenceCompat switchPreferenceCompat) {
        this.fragment = fragment;
        view = switchPreferenceCompat;
    }

    @Override
    public final boolean a() {
        SettingGeneralFragment.setQuickAccess(this.fragment, view.m());
        return false;
    }
}
