package com.welridor.views;

import android.support.v7.app.z;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.support.v7.preference.l;

import com.welridor.action.R;

final class DeviceAdminListener implements l {
    final SettingGeneralFragment fragment;
    final SwitchPreferenceCompat switchPreference;

    DeviceAdminListener(SettingGeneralFragment fragment, SwitchPreferenceCompat switchPreferenceCompat) {
        this.fragment = fragment;
        switchPreference = switchPreferenceCompat;
    }

    @Override
    public final boolean a() {
        // When m() is true, only a confirmation is shown here. Device admin is enabled later, from
        // that dialog's OK button.
        if (switchPreference.m()) {
            z dialog = new z(this.fragment.getActivity());
            dialog.a(this.fragment.getResources().getString(R.string.device_admin_request));
            dialog.b(this.fragment.getResources().getString(R.string.notify_admin_permission));
            dialog.a(true);
            dialog.a("OK", new DeviceAdminConfirmListener(this));
            dialog.b("Cancel", new DeviceAdminCancelListener(this));
            dialog.c();
        } else {
            // Otherwise device admin is removed at once, with no confirmation.
            SettingGeneralFragment.removeDeviceAdmin(this.fragment.getActivity());
        }
        return false;
    }
}
