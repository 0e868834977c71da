/*
 * Retries the overlay permission request on click, passing the fragment's host activity and its
 * parent fragment, which Android returns as null for a fragment attached directly to an activity.
 */
package com.welridor.views;

import android.support.v4.app.FragmentActivity;
import android.view.View;

final class HomeOverlayRetryListener implements View.OnClickListener {
  HomeOverlayRetryListener(final HomeFragment homeFragment) {
    fragment = homeFragment;
  }

  public final void onClick(final View view) {
    FragmentActivity activity = fragment.getActivity();
    android.support.v4.app.Fragment parentFragment = fragment.getParentFragment();
    fragment.requestOverlayPermission(activity, parentFragment);
  }

  private final HomeFragment fragment;
}
