/*
 * Requests the stored permissions from the fragment with the fixed request code 101 when clicked.
 */
package com.welridor.views;

import android.view.View;

import java.util.List;

final class PermissionRequestClickListener implements View.OnClickListener {
  PermissionRequestClickListener(final HomeFragment homeFragment, final List<String> permissionList) {
    super();
    fragment = homeFragment;
    permissions = permissionList;
    requestCode = 101;
  }

  public final void onClick(final View view) {
    // The list is turned into an array at click time, so the request uses the list's contents at
    // that moment rather than at construction.
    String[] permissionArray = permissions.toArray(new String[permissions.size()]);
    fragment.requestPermissions(permissionArray, requestCode);
  }

  private final HomeFragment fragment;
  private final List<String> permissions;
  private final int requestCode;
}
