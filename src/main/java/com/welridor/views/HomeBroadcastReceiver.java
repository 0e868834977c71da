package com.welridor.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class HomeBroadcastReceiver extends BroadcastReceiver {
    final HomeFragment fragment;

    HomeBroadcastReceiver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Switches between the list and the grid using the static gridViewMode flag. 8 is
        // View.GONE and 0 is View.VISIBLE.
        if ("com.android.sample.changeview".equals(intent.getAction())) {
            if (HomeFragment.gridViewMode) {
                this.fragment.listView.setVisibility(8);
                this.fragment.gridView.setVisibility(0);
                return;
            }
            this.fragment.listView.setVisibility(0);
            this.fragment.gridView.setVisibility(8);
            return;
        }
        // Only the adapter is emptied; the gesture library is not touched here.
        if ("com.android.sample.delete.all.gesture".equals(intent.getAction())) {
            this.fragment.gestureAdapter.clear();
            this.fragment.gestureAdapter.notifyDataSetChanged();
        }
    }
}
