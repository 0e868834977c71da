/*
 * Handles a click on the create-gesture control: when the permission check passes it opens
 * SelectItemCreateGestureActivity and counts the click in a preference, and otherwise it shows a
 * snackbar whose OK action requests the permissions again.
 */
package com.welridor.views;

import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.welridor.action.R;
import com.welridor.util.PrefsUtil;

final class CreateGestureClickListener implements View.OnClickListener {
  CreateGestureClickListener(final HomeFragment homeFragment) {
    fragment = homeFragment;
  }

  public final void onClick(final View view) {

    if (fragment.checkPermissions(fragment.permissions, false)) {
      Intent intentSelectItem = new Intent(fragment.getActivity(), SelectItemCreateGestureActivity.class);
      intentSelectItem.putExtra("KEY_MODE_CREATE_EDIT", 1);
      intentSelectItem.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      fragment.getActivity().startActivity(intentSelectItem);
      // The count read before the increment decides the branch below, and the reset to 1
      // overwrites the increment, so successive reads run 1, 2, 3 and only the read of 3 enters
      // it.
      int mCounter = PrefsUtil.getIntPref(fragment.context, "ads_create");
      PrefsUtil.setIntPref(fragment.context, "ads_create", mCounter + 1);
      // Periodically load an interstitial ad and restart the counter
      if (mCounter % 3 == 0) {
        final com.google.android.gms.ads.d adRequest = new com.google.android.gms.ads.e().a();
        fragment.interstitialAd.a(adRequest);
        PrefsUtil.setIntPref(fragment.context, "ads_create", 1);
      }
    } else {
      // A long snackbar gives the user time to press OK.
      Snackbar.make(view, fragment.getString(R.string.granted_permission_request), Snackbar.LENGTH_LONG)
              .setAction("OK", new PermissionRetryClickListener(this))
              .show();
    }
  }

  final HomeFragment fragment;
}
