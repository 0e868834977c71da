package com.welridor.views;

import android.support.v7.app.z;
import android.support.v7.preference.l;

import com.welridor.action.R;

final class UninstallListener implements l {
    final SettingGeneralFragment fragment;

    UninstallListener(SettingGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean a() {
        // d_() runs before the confirmation appears, so it takes effect even if the user then
        // cancels.
        this.fragment.generalSettings.d_();
        z dialog = new z(this.fragment.getActivity());
        dialog.a(this.fragment.getString(R.string.dialog_uninstall));
        dialog.a(true);
        dialog.a("OK", new UninstallConfirmListener(this));
        dialog.b("Cancel", new EmptyDialogListener(this));
        dialog.c();
        return false;
    }
}
