/*
 * Asks the fragment again for its permissions, reached through the create listener, using the same
 * request code 101 as PermissionRequestClickListener.
 */
package com.welridor.views;

import android.view.View;

final class PermissionRetryClickListener implements View.OnClickListener {
  PermissionRetryClickListener(final CreateGestureClickListener onClickCreate) {
    clickListener = onClickCreate;
  }

  public final void onClick(final View view) {
    clickListener.fragment.requestPermissions(clickListener.fragment.permissions, 101);
  }

  private final CreateGestureClickListener clickListener;
}
