/*
 * Keeps the toolbar title in step with MainActivity's navigation drawer by reading the activity's
 * currentTitle and originalTitle fields each time the drawer closes or opens.
 */
package com.welridor.views;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.welridor.action.R;

final class MainDrawerToggle extends ActionBarDrawerToggle {
    final MainActivity activity;
    MainDrawerToggle(MainActivity mainActivity, Activity act, DrawerLayout drawerLayout, Toolbar toolbar) {
        // drawer_open and drawer_close are the accessibility descriptions ActionBarDrawerToggle
        // gives the open and close actions.
        super(act, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        this.activity = mainActivity;
    }

    /**
     * The base class handles the close first. Then currentTitle is passed on, while onDrawerOpened
     * passes originalTitle.
     */
    public final void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        this.activity.getSupportActionBar().setTitle(this.activity.currentTitle);
    }

    public final void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        this.activity.getSupportActionBar().setTitle(this.activity.originalTitle);
    }
}
