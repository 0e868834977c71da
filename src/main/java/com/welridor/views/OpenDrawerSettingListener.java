/*
 * Opens DrawerSettingActivity when a settings preference is clicked, launching it through the
 * fragment's activity with FLAG_ACTIVITY_NEW_TASK.
 */
package com.welridor.views;

import android.content.Intent;
import android.support.v7.preference.Preference;

final class OpenDrawerSettingListener implements Preference.OnPreferenceClickListener {
    final SettingGeneralFragment fragment;

    OpenDrawerSettingListener(SettingGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // getActivity() must be non-null here, because both the intent and startActivity use it.
        Intent i = new Intent(this.fragment.getActivity(), DrawerSettingActivity.class);
        // It always returns false after starting the activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.fragment.getActivity().startActivity(i);
        return false;
    }
}
