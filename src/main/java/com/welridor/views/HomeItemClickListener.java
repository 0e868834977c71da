/*
 * Opens the editor for a tapped gesture. It fetches the GestureEntry at the tapped position from
 * gestureAdapter and passes both the position and the entry to HomeFragment.startEditGesture.
 */
package com.welridor.views;

import android.view.View;
import android.widget.AdapterView;

import com.welridor.model.GestureEntry;

final class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    HomeItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        GestureEntry gesture = (GestureEntry) this.fragment.gestureAdapter.getItem(position);
        this.fragment.startEditGesture(position, gesture);
    }
}
