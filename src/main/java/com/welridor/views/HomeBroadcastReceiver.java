/*
 * Receiver for HomeFragment's two local actions. One shows either listView or gridView according
 * to HomeFragment.gridViewMode. The other empties gestureAdapter and refreshes it.
 */
package com.welridor.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class HomeBroadcastReceiver extends BroadcastReceiver {
    final HomeFragment fragment;

    HomeBroadcastReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Switches between the list and the grid using the static gridViewMode flag.
        if ("com.android.sample.changeview".equals(intent.getAction())) {
            // After either branch exactly one of the two views is visible, and each branch returns
            // at once so the delete-all check is skipped.
            if (HomeFragment.gridViewMode) {
                this.fragment.listView.setVisibility(View.GONE);
                this.fragment.gridView.setVisibility(View.VISIBLE);
                return;
            }
            this.fragment.listView.setVisibility(View.VISIBLE);
            this.fragment.gridView.setVisibility(View.GONE);
            return;
        }
        if ("com.android.sample.delete.all.gesture".equals(intent.getAction())) {
            this.fragment.gestureAdapter.clear();
            this.fragment.gestureAdapter.notifyDataSetChanged();
        }
    }
}
