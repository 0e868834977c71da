/*
 * Checks the lock-screen paths reached from the recognition window: the lock shortcut with an
 * active device admin, the same shortcut without one (confirm dialog, EnableAdminActivity, then
 * the admin receiver's broadcasts), and a stored lock gesture with support_finger on, which goes
 * through FingerOffActivity. Window setup, gesture storage and drawing come from
 * RecognitionWindowTest and the clock from FloatingButtonTest, so the same start sequence applies.
 * setUp resets the static button position and the gesture library and turns on shortcuts so that
 * view id 1 exists.
 */
package com.welridor.gsservice;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.welridor.TestSupport;
import com.welridor.model.NamedValue;
import com.welridor.reciver.AdminReceiver;
import com.welridor.util.PrefsUtil;
import com.welridor.views.FingerOffActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import static com.welridor.gsservice.FloatingButtonTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 13: locking the screen from the recognition window. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
    Application app;
    ComponentName admin;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The same component is given to the DevicePolicyManager shadow as active admin and must
        // come back in the enable request.
        admin = new ComponentName(app, AdminReceiver.class);
        ShadowSettings.setCanDrawOverlays(true);
        GSService.savedX = 0;
        GSService.savedY = 100;
        // The gesture library is a static singleton backed by a file; resetting it keeps gestures
        // stored by another test from matching here.
        TestSupport.resetGestureLibrary();
        // With shortcut on the window shows shortcut buttons with view ids 1 to 4; id 1 is the
        // lock shortcut these tests click.
        PrefsUtil.setBooleanPref(app, "shortcut", true);
    }

    void clickLockShortcut() {
        RecognitionWindowTest.openWindow(app);
        RecognitionWindowTest.lastWindow().findViewById(1).performClick();
        idle(100);
    }

    @Test
    public void lockShortcutLocksThroughDeviceAdmin() {
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // With the admin active the lock goes through DevicePolicyManager, and the keyguard shadow
        // then reports the screen as locked.
        shadowOf(dpm).setActiveAdmin(admin);
        clickLockShortcut();
        assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());
    }

    @Test
    public void withoutAdminTheDialogAsksTheSystemAndTheReceiverRecordsIt() {
        clickLockShortcut();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button starts EnableAdminActivity; building it from that intent shows it
        // forwards the system ACTION_ADD_DEVICE_ADMIN request for this admin and finishes itself.
        Intent enable = shadowOf(app).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(com.android.device.admin.EnableAdminActivity.class, enable).setup().get();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
        assertEquals(admin, ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        assertTrue(activity.isFinishing());

        // The enabled and disabled broadcasts, addressed to the admin component, are expected to
        // set and then clear the admin_enable pref.
        app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin));
        ShadowLooper.idleMainLooper();
        assertTrue(PrefsUtil.getBooleanPref(app, "admin_enable"));
        app.sendBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED).setComponent(admin));
        ShadowLooper.idleMainLooper();
        assertFalse(PrefsUtil.getBooleanPref(app, "admin_enable"));
    }

    @Test
    public void lockGestureWithSupportFingerTurnsScreenOffUntilItIsOff() {
        PrefsUtil.setBooleanPref(app, "support_finger", true);
        // Code 4 is the lock action, the same code CreateGestureTest saves for "Open Lock Screen".
        RecognitionWindowTest.store("lock", RecognitionWindowTest.LINE, new NamedValue("", 4));
        RecognitionWindowTest.openWindow(app);
        RecognitionWindowTest.draw(RecognitionWindowTest.LINE);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FingerOffActivity.class.getName(), started.getComponent().getClassName());

        // A known 30000 ms timeout is written first, so the test can see FingerOffActivity set it
        // to 0 while shown and put 30000 back once destroyed.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
        ActivityController<FingerOffActivity> controller = Robolectric.buildActivity(FingerOffActivity.class, started).setup();
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1));
        // The screen-off broadcast only makes the activity finish; pause, stop and destroy are
        // then run by hand, and the timeout is restored only after destroy.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        assertEquals(30000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, -1));
    }
}
