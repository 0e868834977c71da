package com.welridor.views;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

final class MainDrawerToggle extends android.support.v7.app.b {
    final MainActivity activity;
    MainDrawerToggle(MainActivity mainActivity, Activity act, DrawerLayout lt, Toolbar tb) {
        this.activity = mainActivity;
        super(act, lt, tb);
    }

    /**
     * The base class handles the close first. Then currentTitle is passed on, while onDrawerOpened
     * passes drawerTitle.
     */
    public final void onDrawerClosed(View view) {
        super.onDrawerClosed(view);
        this.activity.b().a().a(this.activity.currentTitle);
    }

    public final void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        this.activity.b().a().a(this.activity.drawerTitle);
    }
}
