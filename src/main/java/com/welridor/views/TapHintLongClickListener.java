/*
 * Shows a short snackbar hint on a long press.
 */
package com.welridor.views;

import android.support.design.widget.Snackbar;
import android.view.View;

import com.welridor.action.R;

final class TapHintLongClickListener implements View.OnLongClickListener {
  TapHintLongClickListener(final HomeFragment homeFragment) {
    fragment = homeFragment;
  }

  public final boolean onLongClick(final View view) {
    Snackbar.make(view, fragment.getString(R.string.tap_to_create_gesture), Snackbar.LENGTH_SHORT).setAction("Action", null).show();
    // Returning false leaves the long click unconsumed, so Android can still treat the touch as a
    // click.
    return false;
  }

  private final HomeFragment fragment;
}
