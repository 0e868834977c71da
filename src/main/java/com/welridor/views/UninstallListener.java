/*
 * Asks for confirmation before uninstalling. A cancelable dialog offers OK, which hands off to
 * UninstallConfirmListener, and Cancel, which does nothing beyond closing. Both button listeners
 * reach the fragment through this object.
 */
package com.welridor.views;

import android.support.v7.app.AlertDialog;
import android.support.v7.preference.Preference;

import com.welridor.action.R;

final class UninstallListener implements Preference.OnPreferenceClickListener {
    final SettingGeneralFragment fragment;

    UninstallListener(SettingGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // onDone() runs before the confirmation appears, so it takes effect even if the user then
        // cancels.
        this.fragment.generalSettings.onDone();
        AlertDialog.Builder dialog = new AlertDialog.Builder(this.fragment.getActivity());
        dialog.setTitle(this.fragment.getString(R.string.dialog_uninstall));
        dialog.setCancelable(true);
        dialog.setPositiveButton("OK", new UninstallConfirmListener(this));
        dialog.setNegativeButton("Cancel", new EmptyDialogListener(this));
        dialog.show();
        // Returning false reports the click as not consumed.
        return false;
    }
}
