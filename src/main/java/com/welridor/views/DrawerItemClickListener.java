/*
 * Forwards a tap on a list row to MainActivity by the row's position.
 */
package com.welridor.views;

import android.view.View;
import android.widget.AdapterView;

final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;
    DrawerItemClickListener(MainActivity act) {
        this.activity = act;
    }

    /**
     * The position is passed on to MainActivity.selectItem as is.
     */
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The view and id are unused; only the row index matters.
        this.activity.selectItem(position);
    }
}
