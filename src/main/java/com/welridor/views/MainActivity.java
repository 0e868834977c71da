/*
 * Hosts the navigation drawer and swaps fragments into main_content as drawer items are chosen.
 * onCreate sets up the toolbar, builds the drawer items from two resource arrays, shows the home
 * screen on a fresh start and prepares a banner and an interstitial ad. selectItem maps drawer
 * positions to screens: 1 is home, 2 settings, 3 the guide, and 4 opens a web page. The options
 * menu toggles the home view type through a broadcast and the shared HomeFragment.gridViewMode
 * flag, and saves the choice as view_type.
 */
package com.welridor.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welridor.action.R;
import com.welridor.listener.OnDoneListener;
import com.welridor.drawer.adapter.DrawerAdapter;
import com.welridor.drawer.model.DrawerItem;
import com.welridor.util.PrefsUtil;
import com.welridor.util.SystemUtils;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements OnDoneListener {

    // DrawerItem layout
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    /**
     * Created in setupDrawer and used by onConfigurationChanged, onPostCreate and
     * onOptionsItemSelected, so setupDrawer has to run early in onCreate.
     */
    private ActionBarDrawerToggle drawerToggle;
    Toolbar toolbar;
    private Context context;
    com.google.android.gms.ads.h interstitialAd;

    // Title item session
    CharSequence currentTitle;
    /**
     * The activity title as it was at creation; setTitle changes only currentTitle.
     */
    CharSequence originalTitle;
    private String[] navTitles;
    /**
     * Read only in setupDrawer and recycled right after, so it must not be used later.
     */
    private TypedArray navIcons;
    private DrawerAdapter navAdapter;
    private ArrayList navItems;
    /**
     * Null until onCreateOptionsMenu runs; selectItem updates the menu items and the floating
     * button only once it is set.
     */
    Menu optionsMenu;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // let the drawer toggle refresh its indicator for the new configuration
        drawerToggle.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        context = this;

        setContentView(R.layout.activity_main);
        android.support.v7.preference.PreferenceManager.getDefaultSharedPreferences(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {

            setSupportActionBar(toolbar);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        currentTitle = getTitle();
        originalTitle = currentTitle;

        navTitles = getResources().getStringArray(R.array.nav_drawer_items);
        navIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.list_slidermenu);

        navItems = new ArrayList();
        setupDrawer();
        // Recycled after setupDrawer has copied every icon resource ID into navItems.
        navIcons.recycle();

        if (savedInstanceState == null) {
            // Only on a fresh start; after recreation the fragment manager restores the fragment
            // that was shown.
            selectItem(1);
        }

        AdView mAdView = (AdView) this.findViewById(R.id.adView);
        com.google.android.gms.ads.d adRequest = new com.google.android.gms.ads.e().a();
        mAdView.a(adRequest);

        // Google AD Interstitial
        interstitialAd = new com.google.android.gms.ads.h(context);
        interstitialAd.a("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.a(new MainAdListener(this, context));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // the drawer toggle handles the home button
        if (drawerToggle.onOptionsItemSelected(item))
            return true;

        switch (item.getItemId()) {

            case R.id.mn_action_change_view:

                // HomeFragment's receiver listens for this action. The static flag is then flipped
                // and saved as view_type, which HomeFragment.onResume reads back.
                Intent in = new Intent("com.android.sample.changeview");
                sendBroadcast(in);

                HomeFragment.gridViewMode = !HomeFragment.gridViewMode;

                refreshOptionsMenu();
                PrefsUtil.setBooleanPref(this, "view_type", HomeFragment.gridViewMode);
                return true;
            case R.id.mn_delete_all_gesture:

                AlertDialog.Builder adBuilder = new AlertDialog.Builder(this);
                adBuilder.setTitle(this.getResources().getString(R.string.dg_delete_all_gesture))
                        .setCancelable(true)
                        .setPositiveButton("OK", new MainDeleteAllListener(this))
                        .setNegativeButton("Cancel", new MainDismissListener(this)).show();
                return true;

            case R.id.mn_rate_me:

                SystemUtils.openUrl(getApplicationContext(), "https://play.google.com/store/apps/details?id=com.welridor.action");
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);
        // Runs after any saved state is restored, so the toggle's indicator matches whether the
        // drawer is open.
        drawerToggle.syncState();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        refreshOptionsMenu();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void setTitle(CharSequence title) {

        currentTitle = title;
        getSupportActionBar().setTitle(currentTitle);
    }

    void selectItem(int position) {

        if (optionsMenu != null) {
            // Only the home screen, position 1, shows the view toggle, the more menu and the
            // floating button.
            optionsMenu.findItem(R.id.mn_action_change_view).setVisible(position == 1);
            optionsMenu.findItem(R.id.mn_more).setVisible(position == 1);

            final FloatingActionButton fabButton = (FloatingActionButton) findViewById(R.id.fab);
            fabButton.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
        }

        Fragment fragment;

        switch (position) {

            case 1:
                fragment = new HomeFragment();
                break;

            case 2:
                fragment = new SettingGeneralFragment();
                ((SettingGeneralFragment) fragment).generalSettings = this;
                break;

            case 3:
                fragment = new GuideFragment();
                break;

            case 4:
                // Returns early, so the current fragment, the title and the checked row stay
                // unchanged.
                SystemUtils.openUrl(this.getApplicationContext(), "https://play.google.com/store/apps/dev?id=0000000000000000000");
                return;

            default:
                fragment = null;
        }

        if (fragment != null) {

            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.main_content, fragment)
                    .commit();

            // The drawer list has one header view, so the first item sits at position 1 and
            // navTitles[position - 1] maps back to the array. Example: position 2 gives
            // navTitles[1].
            drawerList.setItemChecked(position, true);
            drawerList.setSelection(position);

            setTitle(navTitles[position - 1]);
            drawerLayout.closeDrawer(drawerList);

        } else {
            Log.e(MainActivity.class.getSimpleName(), "Error in creating fragment");
        }

        // Removes a platform fragment tagged "preference", if any, because the support manager's
        // replace above does not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {

            android.app.Fragment prevFragment = getFragmentManager().findFragmentByTag("preference");
            if (prevFragment != null) {
                getFragmentManager().beginTransaction().remove(prevFragment).commit();
            }
        }
    }

    private void setupDrawer() {

        for (int i = 0; i < navTitles.length; i++) {
            // getResourceId returns the fallback -(i + 1), for example -1 for the first item, when
            // the icon array has no resource at i.
            navItems.add(new DrawerItem(navTitles[i], navIcons.getResourceId(i, -(i + 1))));
        }

        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
        drawerToggle = new MainDrawerToggle(this, this, drawerLayout, toolbar);

        drawerLayout.setDrawerListener(drawerToggle);

        LayoutInflater layoutInflater = this.getLayoutInflater();

        // Inflate the header and footer views and add them to the list
        ViewGroup header = (ViewGroup) layoutInflater.inflate(R.layout.header, drawerList, false);
        ViewGroup footer = (ViewGroup) layoutInflater.inflate(R.layout.footer, drawerList, false);

        // Adding this header shifts item positions by one, which selectItem undoes with position -
        // 1.
        drawerList.addHeaderView(header, null, true);
        drawerList.addFooterView(footer, null, true);

        // Init adapter
        navAdapter = new DrawerAdapter(getApplicationContext(), navItems);
        drawerList.setAdapter(navAdapter);
    }

    private void refreshOptionsMenu() {
        // runOnUiThread runs the updater at once on the UI thread, or posts it there when called
        // from another thread.
        runOnUiThread(new MainMenuIconUpdater(this));
    }

    @Override
    public final void onDone() {
        com.google.android.gms.ads.d adRequest = new com.google.android.gms.ads.e().a();
        interstitialAd.a(adRequest);
    }

    public void footerClick(View view) {

        drawerLayout.closeDrawer(drawerList);

        int id = view.getId();

        if (id == R.id.footer_share) {

            Handler handler = new Handler();
            // ShareRunnable runs 150 ms after the drawer starts closing.
            handler.postDelayed(new ShareRunnable(this), 150);

        } else if (id == R.id.footer_feedback) {
            SystemUtils.openUrl(this, "https://play.google.com/store/apps/details?id=com.welridor.action");
        }
    }

    public void onPrivacyPolicyClick(android.view.View v) {
        SystemUtils.openUrl(this, "https://docs.example/gesture_privacy_policy.txt");
    }

    public void onRemoveAdsClick(android.view.View v) {
        SystemUtils.openUrl(this, "https://play.google.com/store/apps/details?id=com.welridor.action.paid");
    }
}
