/*
 * Drives the floating overlay button in Robolectric through its start, drags, edge snapping,
 * dimming, taps, long press and the case without overlay permission. startButton replays the app's
 * own start sequence: the controller's start request goes to FakeGSService, whose stop of
 * GSService and restart 100 ms later are read back from the shadow application's stopped and
 * started queues, and GSService is then built from that restart intent. The static helpers
 * windowViews, touch, idle and tap are shared with RecognitionWindowTest and LockScreenTest, so
 * all three drive the button and the paused main-looper clock the same way.
 */
package com.welridor.gsservice;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.welridor.action.R;
import com.welridor.helper.GestureServiceController;
import com.welridor.util.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: the floating button over other apps. */
@RunWith(RobolectricTestRunner.class)
public class FloatingButtonTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Overlay permission is granted before any service is built; the last test shows that
        // without it no window view is added.
        ShadowSettings.setCanDrawOverlays(true);
        // GSService.savedX and savedY are static and outlive a test, so a drag in one test would
        // move the next test's starting point; every test starts from 0, 100.
        GSService.savedX = 0;
        GSService.savedY = 100;
    }

    /** As the app starts it: startFakeService, FakeGSService stops GSService and starts it 100 ms later. */
    static GSService startButton(Application app) {
        GestureServiceController.startFakeService(app);
        // Robolectric does not run services from startService, so the queued intent is taken with
        // getNextStartedService and FakeGSService is built from it and given start id 1 by hand.
        Robolectric.buildService(FakeGSService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        assertEquals(GSService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // idle advances the paused main-looper clock; 100 ms is the delay after which the test
        // expects the GSService restart to have been posted.
        idle(100);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(GSService.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildService(GSService.class, start).create().startCommand(0, 1).get();
    }

    static List<View> windowViews() {
        Object wm = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // The window manager shadow keeps each view added through addView in order, so index 0 is
        // the button and the last index the newest window.
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The tap on the button as a person makes it; returns the intents it started. */
    static Intent[] tap(ImageView button) {
        // Down and up are only 5 pixels apart, unlike the long drag in the first test, so the
        // service takes it as a tap; idling for the tap timeout lets the posted click run.
        touch(button, MotionEvent.ACTION_DOWN, 20, 340);
        touch(button, MotionEvent.ACTION_UP, 25, 340);
        idle(ViewConfiguration.getTapTimeout());
        // Two services are read off the queue; the first test expects both to target
        // RecognitionWindow, the second with the SHOW action.
        return new Intent[] {shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()};
    }

    @Test
    public void buttonShowsDragsSnapsDimsAndTapOpensWindow() {
        PrefsUtil.setBooleanPref(app, "plug_float_to_edge", true);
        GSService service = startButton(app);
        ImageView button = (ImageView) windowViews().get(0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) button.getLayoutParams();
        int half = app.getResources().getDisplayMetrics().widthPixels / 2;
        assertEquals(half, params.x);

        // Worked drag: down at (300, 300), move to (250, 340) is a delta of (-50, +40), so x goes
        // from half to half - 50 and y from savedY 100 to 140.
        touch(button, MotionEvent.ACTION_DOWN, 300, 300);
        touch(button, MotionEvent.ACTION_MOVE, 250, 340);
        assertEquals(half - 50, params.x);
        assertEquals(140, params.y);
        // Released at x 10 with plug_float_to_edge on, x is expected to snap to -half rather than
        // stay where the finger left it.
        touch(button, MotionEvent.ACTION_UP, 10, 340);
        assertEquals(-half, params.x);
        idle(ViewConfiguration.getTapTimeout());
        // A null next service proves the release after a drag started nothing.
        assertNull("a drag is no tap", shadowOf(app).getNextStartedService());

        // After hideDelay without a touch the icon is expected to be the dim drawable;
        // getCreatedFromResId tells which resource the drawable was made from.
        idle(GSService.hideDelay);
        assertEquals(R.drawable.ic_tool_dim, shadowOf(button.getDrawable()).getCreatedFromResId());

        Intent[] started = tap(button);
        assertEquals(R.drawable.ic_tool_show, shadowOf(button.getDrawable()).getCreatedFromResId());
        for (Intent intent : started) {
            assertEquals(RecognitionWindow.class.getName(), intent.getComponent().getClassName());
        }
        assertEquals("com.welridor.standout.SHOW", started[1].getAction());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void longPressHidesButtonIntoNotificationWhoseTapBringsItBack() {
        GSService service = startButton(app);
        // The finger goes down and stays down; after the long-press timeout the service stops
        // itself and sets notifycation_on.
        touch(windowViews().get(0), MotionEvent.ACTION_DOWN, 50, 50);
        idle(ViewConfiguration.getLongPressTimeout());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(PrefsUtil.getBooleanPref(app, "notifycation_on"));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(nm).getNotification(102);
        // The notification posted under id 102 carries a content intent; replaying it through
        // FakeGSService should clear notifycation_on and restart GSService 100 ms later.
        Intent back = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildService(FakeGSService.class, back).create().startCommand(0, 1);
        assertFalse(PrefsUtil.getBooleanPref(app, "notifycation_on"));
        idle(100);
        assertEquals(GSService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void withoutOverlayPermissionNothingIsShown() {
        ShadowSettings.setCanDrawOverlays(false);
        // With overlay permission off, the full create, start and destroy must leave no window
        // view behind.
        Robolectric.buildService(GSService.class).create().startCommand(0, 1).destroy();
        assertTrue(windowViews().isEmpty());
    }
}
