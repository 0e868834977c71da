/*
 * Robolectric tests for DrawerSettingActivity. They check that its seek bars, check boxes and
 * colour-wheel dialog write values to the "my_setting_pre" preferences and update the screen or
 * restart the floating button service. Setup commits a float size of 30 before the activity is
 * built, so the size bar starts from a known value. Each UI action is followed by running the main
 * looper, because dialogs and the service restart are posted to it rather than done at once.
 */
package com.welridor.views;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.flask.colorpicker.ColorPickerView;
import com.welridor.action.R;
import com.welridor.gsservice.FakeGSService;
import com.welridor.gsservice.GSService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerSettingTest {
    private Application app;
    private SharedPreferences prefs;
    private DrawerSettingActivity activity;

    @Before
    public void open() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("my_setting_pre", Context.MODE_PRIVATE);
        // Committed before buildActivity so the activity reads 30 when it creates its views;
        // writing it afterwards would leave the bar at its default.
        prefs.edit().putInt("key_size_float", 30).commit();
        activity = Robolectric.buildActivity(DrawerSettingActivity.class).setup().get();
        // Runs main-looper tasks that were delayed during setup, so they do not fire in the middle
        // of a test's own checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    @Test
    public void sizeAndTransparencyBarsStoreTheirValuesAndRestartTheButton() {
        // 30 px of a 60 px float_view_size shows as progress 12 of 25.
        assertEquals(12, activity.sizeSeekBar.getProgress());
        ShadowApplication shadowApp = shadowOf(app);
        // Drops services started while launching, so the next started service seen here is the one
        // the bar changes caused.
        shadowApp.clearStartedServices();
        activity.sizeSeekBar.setProgress(10);
        activity.transparencySeekBar.setProgress(100);
        // Progress 10 maps back by the same ratio as above: 10 / 25 × 60 = 24 px is stored.
        assertEquals(24, prefs.getInt("key_size_float", 0));
        assertEquals(100, prefs.getInt("key_size_gesture", 0));

        // The button restart is posted with a delay, so the stop and the start only show up after
        // 150 ms of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(GSService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        assertEquals(FakeGSService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void checkBoxesStoreTheirValuesAndFullScreenDisablesShortcuts() {
        activity.shortcutCheckBox.performClick();
        assertTrue(prefs.getBoolean("shortcut", false));
        activity.fullScreenCheckBox.setChecked(true);
        assertTrue(prefs.getBoolean("full_screen", false));
        // Checking full screen disables the shortcut box, and unchecking it on the next lines
        // enables the box again.
        assertFalse(activity.shortcutCheckBox.isEnabled());
        activity.fullScreenCheckBox.setChecked(false);
        assertTrue(activity.shortcutCheckBox.isEnabled());
    }

    @Test
    public void aColourPickedOnTheWheelIsStoredAndShown() {
        activity.findViewById(R.id.gesture_color).performClick();
        // The colour dialog is shown through the looper, so it only exists after idling.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = find((ViewGroup) dialog.getWindow().getDecorView());
        long now = SystemClock.uptimeMillis();
        // A down and up touch near the right edge, at half height, picks a wheel colour away from
        // the centre.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() - 2, wheel.getHeight() / 2f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, wheel.getWidth() - 2, wheel.getHeight() / 2f, 0));
        int picked = wheel.getSelectedColor();
        // The picked colour must differ from the stored one, or the equality checks after OK would
        // pass without any store.
        assertNotEquals(prefs.getInt("gesture_color", 0), picked);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picked, prefs.getInt("gesture_color", 0));
        assertEquals(picked, ((ColorDrawable) activity.colorView.getBackground()).getColor());
    }

    /**
     * Depth-first search of a view tree that returns the first ColorPickerView found, or null when
     * the tree has none. A child group is searched once to test for a match and again to return
     * it.
     */
    private static ColorPickerView find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ColorPickerView) {
                return (ColorPickerView) child;
            }
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) {
                return find((ViewGroup) child);
            }
        }
        return null;
    }
}
