package com.welridor.views;

import android.content.Context;

import com.welridor.util.ContextListener;

final class HomeLoader extends ContextListener {
  HomeLoader(final HomeFragment homeFragment, final Context context) {
    super(context);
    fragment = homeFragment;
  }

  /**
   * Refreshing is handed to the fragment's interstitial ad; progress updates are ignored.
   */
  @Override
  public final void refresh() {
    fragment.interstitialAd.a();
  }

  @Override
  public final void onProgress(final int progress) {
  }

  private final HomeFragment fragment;
}
