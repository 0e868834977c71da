/*
 * Robolectric tests of MainActivity and its HomeFragment. Each test first resets shared state:
 * permissions, the gesture library singleton, the static grid-mode flag and the setup preferences.
 * launch() then stores gestures, each with an action in "PREFERENCES_OPEN_APP", builds the
 * activity and waits until the list holds them all. Tests drive the drawer, options menu, row
 * context menu and dialogs through Robolectric shadows. They check the fragment shown, titles,
 * stored preferences, the gesture file and started intents. The helpers idle the main looper after
 * each action, because list loads, dialogs and layout are posted to it.
 */
package com.welridor.views;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welridor.TestSupport;
import com.welridor.action.R;
import com.google.gson.Gson;
import com.welridor.helper.GestureLibraryManager;
import com.welridor.model.GestureEntry;
import com.welridor.model.NamedValue;
import com.welridor.util.ActionConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private Application app;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Both the permissions and the gesture library outlive a single test, so they are reset
        // before each one.
        TestSupport.grantPermissions();
        TestSupport.resetGestureLibrary();
        // The flag is static and survives between tests; a test that switched to grid would
        // otherwise start the next one in grid mode.
        HomeFragment.gridViewMode = false;
        // not a first run, so stored gestures keep their names
        app.getSharedPreferences("my_setting_pre", 0).edit().putBoolean("first_run", true).putInt("version", 1).commit();
    }

    /** Stores one gesture per name (with an action for each) and launches the app. */
    private void launch(String... names) throws Exception {
        for (int i = 0; i < names.length; i++) {
            // Only the middle point changes, by 10 per index, so each stored stroke is different.
            GestureLibraryManager.getInstance().addGesture(names[i], TestSupport.gesture(0, 0, 50, 10 * i, 100, 100));
            // Each action holds the name "pkg." plus the gesture name, which lets the rename test
            // follow the action to its new key.
            app.getSharedPreferences("PREFERENCES_OPEN_APP", 0).edit().putString(names[i], "{\"name\":\"pkg." + names[i] + "\",\"code\":0}").commit();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The list is filled asynchronously, so the looper runs until every name shows; the assert
        // then reports a wrong count if the wait ended without it.
        TestSupport.idleUntil(() -> list().getAdapter().getCount() == names.length);
        assertEquals(names.length, list().getAdapter().getCount());
        // Lays out the rows so getChildAt returns views for them.
        idleFrames();
    }

    /** Runs the main looper past the next frames, so changed views are laid out. */
    private static void idleFrames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private ListView list() {
        return activity.findViewById(R.id.listViewGesture);
    }

    private HomeFragment home() {
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    /**
     * Returns the next queued activity intent and removes it from the queue, or null when none was
     * started.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Confirmation dialogs here are support AlertDialogs, while the context menu below is a
     * framework AlertDialog, hence the two casts.
     */
    private void clickPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses a list row and picks an entry of its context menu (0 rename, 1 delete, 2 detail). */
    private void contextMenu(int position, int entry) {
        // Rows must be laid out before getChildAt(position) can find the one to long-press.
        idleFrames();
        // performLongClick returns true only when a listener handled it, so this proves the row
        // has a context menu.
        assertTrue(list().getChildAt(position).performLongClick());
        shadowOf(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(entry);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerOpensEachScreen() throws Exception {
        // No names, so the list is empty and the wait in launch ends at once.
        launch();
        // a first start makes the gesture file, and its folder, on external storage
        assertTrue(new File(Environment.getExternalStorageDirectory(), "qickopen/gestures").exists());
        ListView drawer = activity.findViewById(R.id.list_slidermenu);
        // header + 4 entries + footer
        assertEquals(6, drawer.getAdapter().getCount());
        String[] titles = {"Home", "Settings", "Guide"};
        Class<?>[] screens = {HomeFragment.class, SettingGeneralFragment.class, GuideFragment.class};
        // Visits Settings, Guide and then Home, ending on Home so the checks below start from
        // there; each position indexes the arrays at position − 1.
        for (int position : new int[]{2, 3, 1}) {
            shadowOf(drawer).performItemClick(position);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
            assertEquals(screens[position - 1], shown.getClass());
            assertEquals(titles[position - 1], activity.getSupportActionBar().getTitle());
            // The create button is shown only on Home.
            assertEquals(position == 1 ? View.VISIBLE : View.GONE, activity.findViewById(R.id.fab).getVisibility());
        }
        // the header is no screen, and More apps only opens a link: Home stays
        shadowOf(drawer).performItemClick(0);
        shadowOf(drawer).performItemClick(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Home", activity.getSupportActionBar().getTitle());
        Intent more = nextStarted();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertTrue(more.getDataString().startsWith("https://play.google.com/store/apps/dev"));
        // the drawer shows the app's title while open and the screen's title once closed
        DrawerLayout layout = activity.findViewById(R.id.drawer_layout);
        // Opening and closing without animation lets a single idle settle the drawer and the
        // title.
        layout.openDrawer(drawer, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.originalTitle, activity.getSupportActionBar().getTitle());
        layout.closeDrawer(drawer, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Home", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void gesturesShowAsListOrGridWithThumbnails() throws Exception {
        // Stored as beta then alpha, but row 0 reads alpha, so the list is shown in name order.
        launch("beta", "alpha");
        ListView list = list();
        assertEquals(View.VISIBLE, list.getVisibility());
        TextView name = list.getChildAt(0).findViewById(R.id.gestureName);
        assertEquals("alpha", name.getText().toString());
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.picture)).getDrawable());

        shadowOf(activity).clickMenuItem(R.id.mn_action_change_view);
        idleFrames();
        GridView grid = activity.findViewById(R.id.gridview);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, grid.getVisibility());
        // The mode is stored as view_type, and the menu icon switches to the grid picture.
        assertTrue(app.getSharedPreferences("my_setting_pre", 0).getBoolean("view_type", false));
        assertEquals(R.drawable.ic_gridview, shadowOf(activity.optionsMenu.findItem(R.id.mn_action_change_view).getIcon()).getCreatedFromResId());
        assertNotNull(((ImageView) grid.getChildAt(1).findViewById(R.id.picture)).getDrawable());

        shadowOf(activity).clickMenuItem(R.id.mn_action_change_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(R.drawable.ic_listview, shadowOf(activity.optionsMenu.findItem(R.id.mn_action_change_view).getIcon()).getCreatedFromResId());
        // the mode is kept: the next start shows the grid
        shadowOf(activity).clickMenuItem(R.id.mn_action_change_view);
        // A second launch adds another stroke under each name, but the list still counts two
        // because entries are grouped by name.
        launch("alpha", "beta");
        assertEquals(View.GONE, list().getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gridview).getVisibility());
    }

    @Test
    public void firstRunSetupRunsOnceWhenOverlayIsRefused() throws Exception {
        // With overlay drawing refused and first_run false, this start is a first run.
        ShadowSettings.setCanDrawOverlays(false);
        app.getSharedPreferences("my_setting_pre", 0).edit().putBoolean("first_run", false).commit();
        launch("alpha");
        // On a first run the gesture is listed under a setup label instead of its stored name.
        assertEquals("Click to set up 1", ((GestureEntry) list().getAdapter().getItem(0)).name);
        contextMenu(0, 0);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.name)).setText("gamma");
        clickPositive();
        // Pausing and resuming reloads the list; the new name staying shows the setup label is not
        // applied again.
        controller.pause().resume();
        TestSupport.idleUntil(() -> list().getAdapter().getCount() == 1);
        assertEquals("gamma", ((GestureEntry) list().getAdapter().getItem(0)).name);
    }

    @Test
    public void tappingGestureOpensItInEditMode() throws Exception {
        launch("alpha", "beta");
        // Row 1 is beta; mode 2 opens the create screen in edit mode for that name.
        shadowOf(list()).performItemClick(1);
        Intent edit = nextStarted();
        assertEquals(SelectItemCreateGestureActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("KEY_MODE_CREATE_EDIT", 0));
        assertEquals("beta", edit.getStringExtra("GESTURE_NAME_KEY"));
        // in grid mode the grid's own listener does the same
        shadowOf(activity).clickMenuItem(R.id.mn_action_change_view);
        shadowOf(Looper.getMainLooper()).idle();
        // Grid position 0 is alpha, the same order as the list.
        shadowOf((GridView) activity.findViewById(R.id.gridview)).performItemClick(0);
        assertEquals("alpha", nextStarted().getStringExtra("GESTURE_NAME_KEY"));
    }

    @Test
    public void contextMenuRenamesDeletesAndShowsDetail() throws Exception {
        launch("alpha", "beta");
        // an empty name changes nothing
        contextMenu(0, 0);
        clickPositive();
        assertEquals("alpha", ((GestureEntry) list().getAdapter().getItem(0)).name);
        // The dialog clears the fragment's pending item even when nothing is renamed.
        assertNull(home().pendingItem);
        contextMenu(0, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.name)).setText("gamma");
        clickPositive();
        GestureLibraryManager library = GestureLibraryManager.getInstance();
        assertTrue(library.library.getGestureEntries().contains("gamma"));
        assertFalse(library.library.getGestureEntries().contains("alpha"));
        SharedPreferences actions = app.getSharedPreferences("PREFERENCES_OPEN_APP", 0);
        // The rename moves the action to the new key and keeps its stored name, pkg.alpha.
        assertFalse(actions.contains("alpha"));
        assertEquals("pkg.alpha", new Gson().fromJson(actions.getString("gamma", null), NamedValue.class).name);
        assertEquals("gamma", ((GestureEntry) list().getAdapter().getItem(0)).name);

        // The renamed entry keeps row 0, as the previous check shows, so row 1 is still beta.
        contextMenu(1, 1);
        clickPositive();
        assertFalse(library.library.getGestureEntries().contains("beta"));
        assertEquals(1, list().getAdapter().getCount());

        contextMenu(0, 2);
        Intent detail = nextStarted();
        assertEquals(GestureDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("gamma", detail.getStringExtra("GESTURE_NAME_KEY"));
        // Building the detail screen from the very intent that was started checks that its extras
        // are enough to load the gesture.
        GestureDetailActivity screen = Robolectric.buildActivity(GestureDetailActivity.class, detail).setup().get();
        assertEquals(1, ((ListView) screen.findViewById(R.id.list_view_gesture_detail)).getAdapter().getCount());
    }

    @Test
    public void detailFromFileListsEveryGestureUnderTheName() throws Exception {
        // Two strokes under alpha and one under beta, so the detail list for alpha must hold
        // exactly 2.
        GestureLibraryManager.getInstance().addGesture("alpha", TestSupport.gesture(0, 0, 100, 100));
        GestureLibraryManager.getInstance().addGesture("alpha", TestSupport.gesture(0, 100, 100, 0));
        GestureLibraryManager.getInstance().addGesture("beta", TestSupport.gesture(0, 0, 0, 100));
        Intent intent = new Intent(app, ActivityGestureDetail.class).putExtra("GESTURE_NAME_KEY", "alpha");
        ActivityGestureDetail screen = Robolectric.buildActivity(ActivityGestureDetail.class, intent).setup().get();
        assertEquals(2, ((ListView) screen.findViewById(R.id.list_view_gesture_detail)).getAdapter().getCount());
        assertEquals("You can draw gesture below for alpha", ((TextView) screen.findViewById(R.id.txtinfo)).getText().toString());
    }

    @Test
    public void deleteAllEmptiesLibraryListAndActions() throws Exception {
        launch("alpha", "beta");
        shadowOf(activity).clickMenuItem(R.id.mn_delete_all_gesture);
        clickPositive();
        assertTrue(GestureLibraryManager.getInstance().library.getGestureEntries().isEmpty());
        assertEquals(0, list().getAdapter().getCount());
        assertTrue(app.getSharedPreferences("PREFERENCES_OPEN_APP", 0).getAll().isEmpty());
        assertEquals(app.getString(R.string.all_gesture_deleted), ShadowToast.getTextOfLatestToast());
        // Reloading from the file shows the deletion was saved to disk, not only in memory.
        GestureLibrary file = GestureLibraries.fromFile(ActionConfig.gestureDir);
        assertTrue(file.load() && file.getGestureEntries().isEmpty());
    }

    @Test
    public void linksStartTheirIntents() throws Exception {
        launch();
        shadowOf(activity).clickMenuItem(R.id.mn_rate_me);
        assertEquals("https://play.google.com/store/apps/details?id=com.welridor.action", nextStarted().getDataString());

        View share = activity.findViewById(R.id.footer_share);
        // Sharing is posted with a delay, so nothing has started yet; after 150 ms a chooser wraps
        // an ACTION_SEND intent.
        share.performClick();
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        activity.findViewById(R.id.footer_feedback).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.welridor.action", nextStarted().getDataString());
        // The privacy and paid-version footer items are reached by their index in the footer, at 2
        // and 3.
        ViewGroup footer = (ViewGroup) share.getParent();
        footer.getChildAt(2).performClick();
        assertEquals("https://docs.example/gesture_privacy_policy.txt", nextStarted().getDataString());
        footer.getChildAt(3).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.welridor.action.paid", nextStarted().getDataString());
    }

    @Test
    public void adsLoadAgainstTheStandIn() throws Exception {
        launch();
        // an empty banner takes no room from the gesture list
        assertEquals(0, activity.findViewById(R.id.adView).getHeight());
        // Reads the field named listener by reflection, to check which listener class each
        // interstitial holds.
        java.lang.reflect.Field listener = com.google.android.gms.ads.h.class.getDeclaredField("listener");
        listener.setAccessible(true);
        assertTrue(listener.get(activity.interstitialAd) instanceof MainAdListener);
        assertTrue(listener.get(home().interstitialAd) instanceof HomeAdListener);
        // no ad server: the load reports "no ad" to MainAdListener and the app goes on
        activity.onDone();
        // every third create click loads the home interstitial and restarts the count
        View fab = activity.findViewById(R.id.fab);
        fab.performClick();
        fab.performClick();
        // Two clicks leave ads_create at 3, and the third click, which loads the ad, sets it back
        // to 1.
        assertEquals(3, app.getSharedPreferences("my_setting_pre", 0).getInt("ads_create", 0));
        fab.performClick();
        assertEquals(1, app.getSharedPreferences("my_setting_pre", 0).getInt("ads_create", 0));
        // A failed ad load must not close the activity.
        assertFalse(activity.isFinishing());
    }
}
