package com.welridor.views;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
    final SettingGeneralFragment fragment;

    BackButtonListener(SettingGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Requests overlay permission, passing the host activity and this fragment's target
        // fragment.
        this.fragment.requestOverlayPermission(this.fragment.getActivity(), this.fragment.getTargetFragment());
    }
}
