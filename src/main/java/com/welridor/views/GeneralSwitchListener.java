package com.welridor.views;

import android.support.v7.preference.SwitchPreferenceCompat;
import android.support.v7.preference.l;

final class GeneralSwitchListener implements l {
    final SettingGeneralFragment fragment;
    final SwitchPreferenceCompat view;

    GeneralSwitchListener(SettingGeneralFragment fragment, SwitchPreferenceCompat switchPreferenceCompat) {
        this.fragment = fragment;
        view = switchPreferenceCompat;
    }

    @Override
    public final boolean a() {
        // Quick access is enabled when view.m() is true and refreshed otherwise. floatAdvancePref
        // then receives the same value.
        if (view.m()) {
            this.fragment.enableQuickAccess();
        } else {
            this.fragment.refreshQuickAccess();
        }
        this.fragment.floatAdvancePref.a(view.m());
        return false;
    }
}
