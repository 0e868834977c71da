/*
 * Saves the support_finger switch from the general settings, but only when the app may write
 * system settings. Without that permission nothing is written on that click. A cancelable dialog
 * appears instead. Its OK button opens the system permission screen through
 * OpenWriteSettingsListener, and its Cancel button just closes the dialog.
 */
package com.welridor.views;

import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.Preference;

import com.welridor.action.R;
import com.welridor.util.PrefsUtil;

final class WriteSettingsListener implements Preference.OnPreferenceClickListener {
    final SettingGeneralFragment fragment;

    WriteSettingsListener(SettingGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // On Android 6.0+ the write-settings permission has to be granted before the option is saved
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this.fragment.getActivity())) {
            // The value is read from the fragment's supportFingerPref, not from the preference
            // passed to this method.
            PrefsUtil.setBooleanPref(this.fragment.getActivity(), "support_finger", this.fragment.supportFingerPref.isChecked());
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this.fragment.getActivity());
            dialog.setTitle(this.fragment.getString(R.string.dialog_write_settings_title));
            dialog.setMessage(this.fragment.getString(R.string.dialog_write_settings));
            dialog.setCancelable(true);
            dialog.setPositiveButton("OK", new OpenWriteSettingsListener(this));
            dialog.setNegativeButton("Cancel", new WriteSettingsCancelListener(this));
            dialog.show();
        }
        return false;
    }
}
