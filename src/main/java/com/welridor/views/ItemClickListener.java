/*
 * Opens editing for a tapped gesture: the list position fetches the GestureEntry from the
 * fragment's gestureAdapter and is also passed on to startEditGesture, while the row id goes
 * unused.
 */
package com.welridor.views;

import android.view.View;
import android.widget.AdapterView;

import com.welridor.model.GestureEntry;

final class ItemClickListener implements AdapterView.OnItemClickListener {
  ItemClickListener(final HomeFragment homeFragment) {
    fragment = homeFragment;
  }

  public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    GestureEntry entryObj = (GestureEntry) fragment.gestureAdapter.getItem(position);
    fragment.startEditGesture(position, entryObj);
  }

  private final HomeFragment fragment;
}
