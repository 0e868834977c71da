/*
 * Checks the recognition window that a tap on the floating button opens. openWindow feeds the
 * tap's start intents to one RecognitionWindow controller with rising start ids and applies
 * Android's stop rule; store and action write the gesture library and the PREFERENCES_OPEN_APP
 * entry, a Gson NamedValue keyed by gesture name, that the window reads to find the action. draw
 * hands a Gesture straight to the overlay's performed listeners, so recognition starts from a
 * known shape. The tests cover action dispatch per code, unknown gestures, missing actions, the
 * half and full-screen layouts, the home shortcut and an outside touch.
 */
package com.welridor.gsservice;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.welridor.TestSupport;
import com.welridor.action.R;
import com.welridor.helper.GestureLibraryManager;
import com.welridor.model.NamedValue;
import com.welridor.util.PrefsUtil;
import com.welridor.views.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.welridor.gsservice.FloatingButtonTest.idle;
import static com.welridor.gsservice.FloatingButtonTest.windowViews;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 12: the recognition window opened by a tap on the floating button. */
@RunWith(RobolectricTestRunner.class)
public class RecognitionWindowTest {
    /**
     * Five points along y = 0 from x 0 to 400, a straight horizontal stroke; the first test draws
     * it shifted 5 pixels down and still expects a match.
     */
    static final float[] LINE = {0, 0, 100, 0, 200, 0, 300, 0, 400, 0};
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        GSService.savedX = 0;
        GSService.savedY = 100;
        // Resetting the library keeps gestures saved by other tests from matching the shapes drawn
        // here.
        TestSupport.resetGestureLibrary();
    }

    /** Stores a gesture with its action, as creating a gesture does. */
    static void store(String name, float[] shape, NamedValue action) {
        GestureLibraryManager.getInstance().addGesture(name, TestSupport.gesture(shape));
        action(name, action);
    }

    static void action(String name, NamedValue action) {
        // A null action writes null, which SharedPreferences treats as removing the key, so the
        // gesture exists with no action; commit makes the write land before the window reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCES_OPEN_APP", 0).edit()
                .putString(name, action == null ? null : new Gson().toJson(action)).commit();
    }

    /**
     * Taps the floating button and hands the starts it made to one window service, as Android does:
     * ids 1, 2, ..., and a bare stopSelf() or one for the latest start then ends the service.
     */
    static ServiceController<RecognitionWindow> openWindow(Application app) {
        FloatingButtonTest.startButton(app);
        Intent[] started = FloatingButtonTest.tap((ImageView) lastWindow());
        ServiceController<RecognitionWindow> window = Robolectric.buildService(RecognitionWindow.class).create();
        // Start id i goes with the i-th intent, so ids run 1 to the number of intents, as Android
        // numbers successive starts.
        for (int id = 1; id <= started.length; id++) {
            window.withIntent(started[id - 1]).startCommand(0, id);
        }
        ShadowService shadow = shadowOf(window.get());
        // A bare stopSelf (stop id 0) or one naming the latest start id ends the service; a stop
        // naming an earlier id leaves it running, as Android does.
        if (shadow.isStoppedBySelf() && (shadow.getStopSelfId() == 0 || shadow.getStopSelfId() == started.length)) {
            window.destroy();
        }
        // The window frame is a FrameLayout; the check fails if the window closed while handling
        // its own starts.
        assertTrue("the window stays on screen", lastWindow() instanceof FrameLayout);
        return window;
    }

    static View lastWindow() {
        List<View> views = windowViews();
        return views.get(views.size() - 1);
    }

    /** Draws on the window's overlay: its gesture-performed listeners get the gesture, as the overlay calls them. */
    static void draw(float... shape) {
        GestureOverlayView overlay = null;
        for (View view : windowViews()) {
            // The overlay is looked up in every window view and the first match is kept, since
            // later matches leave the found overlay unchanged.
            overlay = overlay != null ? overlay : view.findViewById(R.id.gestures_overlay_float);
        }
        Gesture gesture = TestSupport.gesture(shape);
        // Listeners are read by reflection and called directly, skipping touch handling, so the
        // test decides exactly which Gesture reaches recognition.
        List<GestureOverlayView.OnGesturePerformedListener> listeners =
                ReflectionHelpers.getField(overlay, "mOnGesturePerformedListeners");
        for (GestureOverlayView.OnGesturePerformedListener listener : listeners) {
            listener.onGesturePerformed(overlay, gesture);
        }
    }

    /** After a handled gesture or a shortcut the window is closed and the button restarted. */
    void assertClosedAndButtonRestarted() {
        // After a handled gesture or shortcut the window asks for CLOSE_ALL first and then
        // restarts the button through FakeGSService, in that order.
        assertEquals("com.welridor.standout.CLOSE_ALL", shadowOf(app).getNextStartedService().getAction());
        assertEquals(FakeGSService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void drawnGestureRunsItsActionAndClosesWindow() {
        store("web", LINE, new NamedValue("example.com", 2));
        ServiceController<RecognitionWindow> window = openWindow(app);
        View frame = lastWindow();
        draw(0, 5, 100, 5, 200, 5, 300, 5, 400, 5);
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.com", browser.getDataString());
        Intent close = shadowOf(app).getNextStartedService();
        assertEquals(FakeGSService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The close intent is delivered as start id 3, after the two from openWindow; only then is
        // the frame removed.
        window.withIntent(close).startCommand(0, 3);
        assertFalse(windowViews().contains(frame));
    }

    @Test
    public void unknownGestureAndMissingActionToastAndKeepWindowOpen() {
        store("line", LINE, null);
        openWindow(app);
        // The square does not match LINE, giving the not-registered toast; LINE then matches but
        // has no stored action, giving the second toast, and neither draw starts a service or
        // activity.
        draw(0, 0, 0, 100, 100, 100, 100, 0, 0, 0);
        assertEquals("This gesture not registed!", ShadowToast.getTextOfLatestToast());
        draw(LINE);
        assertEquals("Action is not exist in database or error occur. Kindly register action for this gesture!",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void eachActionCodeRunsItsAction() {
        store("g", LINE, null);
        openWindow(app);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // States are recorded first because the Wifi and Bluetooth cases each run once, so each
        // should end opposite to where it began.
        boolean wifiWas = wifi.isWifiEnabled();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        boolean bluetoothWas = bluetooth.isEnabled();
        // Each row is the stored name, the action code and what should start: a component class, a
        // data string, an action, or null when no activity starts; code 0 with this package starts
        // MainActivity, the last row's code 9 ends with the unknown-action toast.
        Object[][] cases = {
                {"com.welridor.action", 0, MainActivity.class.getName()},
                {"On/Off GPS", 1, Settings.ACTION_LOCATION_SOURCE_SETTINGS},
                {"On/Off 3G", 1, "com.android.settings.Settings$DataUsageSummaryActivity"},
                {"On/Off Wifi", 1, null},
                {"On/Off Bluetooh", 1, null},
                {"On/Off Sound", 1, null},
                {"", 3, null},
                {"123", 5, "tel:123"},
                {"123", 6, "sms:123"},
                {"", 9, null},
        };
        for (Object[] c : cases) {
            action("g", new NamedValue((String) c[0], (Integer) c[1]));
            draw(LINE);
            assertClosedAndButtonRestarted();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (c[2] == null) {
                assertNull(started);
            } else {
                // The started intent is described by its component if set, else its data, else its
                // action, so one expected string per row covers all three kinds.
                String seen = started.getComponent() != null ? started.getComponent().getClassName()
                        : started.getData() != null ? started.getDataString() : started.getAction();
                assertEquals(c[2], seen);
            }
        }
        assertEquals(!wifiWas, wifi.isWifiEnabled());
        assertEquals(!bluetoothWas, bluetooth.isEnabled());
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertEquals("Unknow this action", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void halfScreenWithShortcutsOrFullScreenWithCloseButton() {
        PrefsUtil.setBooleanPref(app, "shortcut", true);
        openWindow(app);
        View frame = lastWindow();
        int height = app.getResources().getDisplayMetrics().heightPixels;
        // With shortcuts on, the window takes half the display height and holds shortcut views 1
        // to 4 but no view 10.
        assertEquals(height / 2, ((WindowManager.LayoutParams) frame.getLayoutParams()).height);
        for (int id = 1; id <= 4; id++) {
            assertNotNull(frame.findViewById(id));
        }
        assertNull(frame.findViewById(10));

        PrefsUtil.setBooleanPref(app, "full_screen", true);
        // A new SHOW start builds a fresh window, so full_screen is read again: full height, no
        // shortcut view 1, and view 10 present.
        Robolectric.buildService(RecognitionWindow.class).create()
                .withIntent(new Intent(app, RecognitionWindow.class).setAction("com.welridor.standout.SHOW")).startCommand(0, 1);
        frame = lastWindow();
        assertEquals(height, ((WindowManager.LayoutParams) frame.getLayoutParams()).height);
        assertNull(frame.findViewById(1));
        assertNotNull(frame.findViewById(10));
    }

    @Test
    public void homeShortcutGoesHomeAndOutsideTouchClosesWindow() {
        PrefsUtil.setBooleanPref(app, "shortcut", true);
        openWindow(app);
        View frame = lastWindow();
        // View 2 is the home shortcut: the window closes and the button restarts at once, but the
        // home intent is only seen after 100 ms of idling.
        frame.findViewById(2).performClick();
        assertClosedAndButtonRestarted();
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(100);
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        long now = SystemClock.uptimeMillis();
        // ACTION_OUTSIDE is what a window gets for a touch outside its bounds; it removes the
        // frame and again restarts the button.
        frame.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(windowViews().contains(frame));
        assertClosedAndButtonRestarted();
    }
}
