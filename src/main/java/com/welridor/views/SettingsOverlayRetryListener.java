/*
 * Click handler that asks the settings fragment again for overlay permission, passing its activity
 * and its target fragment to requestOverlayPermission.
 */
package com.welridor.views;

import android.view.View;

final class SettingsOverlayRetryListener implements View.OnClickListener {
    final SettingGeneralFragment fragment;

    SettingsOverlayRetryListener(SettingGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.requestOverlayPermission(this.fragment.getActivity(), this.fragment.getTargetFragment());
    }
}
