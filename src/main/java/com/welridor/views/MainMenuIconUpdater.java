/*
 * Runnable that sets the change-view menu icon from HomeFragment.gridViewMode: list mode shows
 * ic_listview and grid mode shows ic_gridview.
 */
package com.welridor.views;

import android.view.MenuItem;

import com.welridor.action.R;

final class MainMenuIconUpdater implements Runnable {
    final MainActivity activity;
    MainMenuIconUpdater(MainActivity act) {
        this.activity = act;
    }

    public final void run() {
        // Does nothing before the activity's options menu exists, or when the menu lacks the item.
        if (this.activity.optionsMenu != null) {
            MenuItem menuItem = this.activity.optionsMenu.findItem(R.id.mn_action_change_view);
            if (menuItem == null) {
                return;
            }

            if (!HomeFragment.gridViewMode) {
                menuItem.setIcon(R.drawable.ic_listview);
                return;
            }

            menuItem.setIcon(R.drawable.ic_gridview);
        }
    }
}
