package com.welridor.views;

import android.content.Context;

import com.welridor.util.ContextListener;

final class HomeAdListener extends ContextListener {
  HomeAdListener(final HomeFragment homeFragment, final Context context) {
    super(context);
    fragment = homeFragment;
  }

  /**
   * A loaded ad is shown through the fragment's interstitial ad; a failed load is ignored.
   */
  @Override
  public final void onEvent() {
    fragment.interstitialAd.a();
  }

  @Override
  public final void onEvent(final int code) {
  }

  private final HomeFragment fragment;
}
