/*
 * Reacts to clicks on the device-admin switch in the general settings. A checked switch opens a
 * cancelable confirmation dialog. Its OK and Cancel buttons are DeviceAdminConfirmListener and
 * DeviceAdminCancelListener, and both hold this object to reach the fragment.
 */
package com.welridor.views;

import android.support.v7.app.AlertDialog;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.support.v7.preference.Preference;

import com.welridor.action.R;

final class DeviceAdminListener implements Preference.OnPreferenceClickListener {
    final SettingGeneralFragment fragment;
    final SwitchPreferenceCompat switchPreference;

    DeviceAdminListener(SettingGeneralFragment fragment, SwitchPreferenceCompat switchPreferenceCompat) {
        this.fragment = fragment;
        switchPreference = switchPreferenceCompat;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // When checked, only a confirmation is shown here. Device admin is enabled later, from
        // that dialog's OK button.
        if (switchPreference.isChecked()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this.fragment.getActivity());
            dialog.setTitle(this.fragment.getResources().getString(R.string.device_admin_request));
            dialog.setMessage(this.fragment.getResources().getString(R.string.notify_admin_permission));
            dialog.setCancelable(true);
            dialog.setPositiveButton("OK", new DeviceAdminConfirmListener(this));
            dialog.setNegativeButton("Cancel", new DeviceAdminCancelListener(this));
            dialog.show();
        } else {
            // Turning the switch off disables device admin straight away, with no confirmation.
            SettingGeneralFragment.disableDeviceAdmin(this.fragment.getActivity());
        }
        // Returning false reports the click as not consumed by this listener.
        return false;
    }
}
