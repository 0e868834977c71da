/*
 * Covers making a gesture and changing its action. MainActivity's FAB opens
 * SelectItemCreateGestureActivity in mode 1; a grid position picks the kind of action, and each
 * kind ends in a CreateGestureActivity intent that assertDraw checks for name, value, mode and
 * icon bytes. Three long enough strokes saved there store the samples and the action JSON in
 * PREFERENCES_OPEN_APP, and the home list shows the gesture. In mode 2, opened by tapping a saved
 * gesture, a pick re-keys the stored gesture and its action in place instead. setUp grants
 * permissions, resets the gesture library and clears stored actions so each test starts empty.
 */
package com.welridor.views;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.GestureOverlayView;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.welridor.TestSupport;
import com.welridor.action.R;
import com.welridor.helper.GestureLibraryManager;
import com.welridor.model.GestureEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dmax.dialog.SpotsDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3, 3a-3e and 4's action change: pick an action, draw three samples, save. */
@RunWith(RobolectricTestRunner.class)
public class CreateGestureTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.grantPermissions();
        TestSupport.resetGestureLibrary();
        app.getSharedPreferences("my_setting_pre", 0).edit().putBoolean("first_run", true).commit();
        // Clearing stored actions means a null from action() shows that nothing was saved by this
        // test.
        app.getSharedPreferences("PREFERENCES_OPEN_APP", 0).edit().clear().commit();
    }

    /** The select screen as the FAB (mode 1) or a tap on a saved gesture (mode 2) opens it. */
    private SelectItemCreateGestureActivity select(Intent intent) {
        return Robolectric.buildActivity(SelectItemCreateGestureActivity.class, intent).setup().get();
    }

    private SelectItemCreateGestureActivity selectCreate() {
        return select(new Intent(app, SelectItemCreateGestureActivity.class).putExtra("KEY_MODE_CREATE_EDIT", 1));
    }

    /**
     * Grid positions as these tests use them: 0 app, 1 toggles, 2 web address, 3 lock screen, 4
     * recent task, 5 call, 6 SMS.
     */
    private static void pick(SelectItemCreateGestureActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.gridview);
        // The child view and the position as id are passed as a real tap passes them.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    /** The CreateGestureActivity intent the pick started; checks its name, value and mode. */
    private Intent assertDraw(Activity from, String name, String value, int mode) {
        // getNextStartedActivity removes the intent it returns, so each call checks exactly one
        // start.
        Intent draw = shadowOf(from).getNextStartedActivity();
        assertEquals(CreateGestureActivity.class.getName(), draw.getComponent().getClassName());
        assertEquals(name, draw.getStringExtra("GESTURE_NAME_KEY"));
        assertEquals(value, draw.getStringExtra("GESTURE_VALUE_PREFERRENCES_KEY"));
        assertEquals(mode, draw.getIntExtra("MODE_KEY", -1));
        // Every kind, even one built by hand, must carry non-empty icon bytes.
        assertTrue(draw.getByteArrayExtra("BITMAP_TRANFER_KEY").length > 0);
        return draw;
    }

    /** A finger drawing a straight stroke of the given length on the overlay. */
    private static void stroke(GestureOverlayView overlay, float length) {
        // Ten moves 10 ms apart take the finger from y 20 to y 20 + length; a 200-pixel stroke is
        // kept, a 100-pixel one is dropped.
        long t = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 20, 20 + length * i / 10, 0));
        }
        overlay.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 20, 20 + length, 0));
    }

    private String action(String name) {
        return app.getSharedPreferences("PREFERENCES_OPEN_APP", 0).getString(name, null);
    }

    @Test
    public void fabPickLockDrawThreeSamplesShowsOnHome() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.fab).performClick();
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SelectItemCreateGestureActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("KEY_MODE_CREATE_EDIT", -1));

        SelectItemCreateGestureActivity select = select(started);
        pick(select, 3);
        // Position 3 gives "Open Lock Screen" as both name and value, with mode 4.
        Intent draw = assertDraw(select, "Open Lock Screen", "Open Lock Screen", 4);
        assertTrue(select.isFinishing());

        CreateGestureActivity create = Robolectric.buildActivity(CreateGestureActivity.class, draw).setup().get();
        GestureOverlayView overlay = create.findViewById(R.id.gestures_overlay);
        // The first two saves leave the draw screen open; the third closes it with three samples
        // under the name.
        for (int i = 0; i < 3; i++) {
            assertFalse(create.isFinishing());
            stroke(overlay, 200);
            create.findViewById(R.id.btSaveGesture).performClick();
        }
        assertTrue(create.isFinishing());
        assertEquals(3, GestureLibraryManager.getInstance().getGestures("Open Lock Screen").size());
        assertEquals("{\"name\":\"Open Lock Screen\",\"code\":4}", action("Open Lock Screen"));

        // pause then resume makes home reload its list; the load posts back from the background,
        // so idleUntil polls until a row appears.
        home.pause().resume();
        ListView list = home.get().findViewById(R.id.listViewGesture);
        TestSupport.idleUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals("Open Lock Screen", ((GestureEntry) list.getAdapter().getItem(0)).name);
    }

    @Test
    public void shortStrokeIsDroppedSoSaveDoesNothing() throws Exception {
        Intent draw = new Intent(app, CreateGestureActivity.class).putExtra("GESTURE_NAME_KEY", "Open x")
                .putExtra("BITMAP_TRANFER_KEY", new byte[1]).putExtra("GESTURE_VALUE_PREFERRENCES_KEY", "x").putExtra("MODE_KEY", 2);
        CreateGestureActivity create = Robolectric.buildActivity(CreateGestureActivity.class, draw).setup().get();
        stroke(create.findViewById(R.id.gestures_overlay), 100);
        create.findViewById(R.id.btSaveGesture).performClick();
        // index counts the saved samples; it stays 0, so no sample, no action and no finish.
        assertEquals(0, create.index);
        assertNull(GestureLibraryManager.getInstance().getGestures("Open x"));
        assertNull(action("Open x"));
        assertFalse(create.isFinishing());
    }

    @Test
    public void openApplicationFromBackgroundLoadedList() throws Exception {
        // The app's own launcher entry is the launchable app in the list; the host gives it an icon.
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), new ColorDrawable(Color.RED));
        SelectItemCreateGestureActivity select = selectCreate();
        pick(select, 0);
        // A SpotsDialog shows while apps load; once the app dialog appears, the spinner is
        // expected to be gone.
        Dialog spots = ShadowDialog.getLatestDialog();
        assertTrue(spots instanceof SpotsDialog && spots.isShowing());
        TestSupport.idleUntil(() -> select.appDialog.isShowing());
        assertFalse(spots.isShowing());
        ListView apps = select.appDialog.findViewById(R.id.component_list);
        // The only launchable app here is this one, so its label gives "Open Gesture Actions", its
        // package name the value, and mode 0.
        assertEquals(1, apps.getAdapter().getCount());
        apps.performItemClick(null, 0, 0);
        assertDraw(select, "Open Gesture Actions", app.getPackageName(), 0);
        assertFalse(select.appDialog.isShowing());
        assertTrue(select.isFinishing());
    }

    @Test
    public void switchSystemSettingFromToggleList() {
        SelectItemCreateGestureActivity select = selectCreate();
        pick(select, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView toggles = dialog.findViewById(R.id.component_list);
        // Five toggle entries are listed; position 1 is "On/Off Wifi".
        assertEquals(5, toggles.getAdapter().getCount());
        toggles.performItemClick(null, 1, 1);
        assertDraw(select, "Open On/Off Wifi", "On/Off Wifi", 1);
        assertFalse(dialog.isShowing());
        assertTrue(select.isFinishing());
    }

    @Test
    public void webAddressEmptyToastsThenAddressOpensDraw() {
        SelectItemCreateGestureActivity select = selectCreate();
        pick(select, 2);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the click posted; with the field empty the screen toasts, stays open
        // and starts nothing.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(select.getString(R.string.input_correct_web_address), ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
        assertNull(shadowOf(select).getNextStartedActivity());

        pick(select, 2);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name)).setText("example.com");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The typed address is both the name suffix and the value, with mode 2.
        assertDraw(select, "Open example.com", "example.com", 2);
        assertTrue(select.isFinishing());
    }

    @Test
    public void recentTaskOpensDraw() {
        SelectItemCreateGestureActivity select = selectCreate();
        pick(select, 4);
        assertDraw(select, "Open Recent Task", "Open Recent Task", 3);
        assertTrue(select.isFinishing());
    }

    @Test
    public void callAndSmsFromPickedContact() {
        // Contact id 7 resolves to a row with has-number "1" and name "Ann", and the phone query
        // returns "555-0100".
        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
        RoboCursor contacts = new RoboCursor();
        contacts.setColumnNames(Arrays.asList(ContactsContract.Contacts._ID,
                ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.DISPLAY_NAME));
        contacts.setResults(new Object[][]{{"7", "1", "Ann"}});
        RoboCursor phones = new RoboCursor();
        phones.setColumnNames(Arrays.asList(ContactsContract.CommonDataKinds.Phone.NUMBER));
        phones.setResults(new Object[][]{{"555-0100"}});
        shadowOf(app.getContentResolver()).setCursor(contact, contacts);
        shadowOf(app.getContentResolver()).setCursor(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, phones);

        // Kinds 5 and 6 are both the grid position and the mode code; the label prefix is "Call to
        // " or "SMS to ".
        for (int kind = 5; kind <= 6; kind++) {
            SelectItemCreateGestureActivity select = selectCreate();
            pick(select, kind);
            Intent picker = shadowOf(select).getNextStartedActivity();
            assertEquals(Intent.ACTION_PICK, picker.getAction());
            assertEquals(ContactsContract.Contacts.CONTENT_URI, picker.getData());
            // receiveResult delivers the picked contact URI as onActivityResult would receive it.
            shadowOf(select).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(contact));
            assertDraw(select, (kind == 5 ? "Call to " : "SMS to ") + "Ann", "555-0100", kind);
            assertTrue(select.isFinishing());
        }
        // a contact with no number makes no gesture, and the screen stays for another pick
        contacts.setResults(new Object[][]{{"8", "0", "Bob"}});
        SelectItemCreateGestureActivity select = selectCreate();
        pick(select, 5);
        Intent picker = shadowOf(select).getNextStartedActivity();
        shadowOf(select).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(contact));
        // With has-number "0" no draw intent starts and the screen stays open for another pick.
        assertNull(shadowOf(select).getNextStartedActivity());
        assertFalse(select.isFinishing());
    }

    @Test
    public void tapSavedGestureAndPickAnotherActionReKeysIt() throws Exception {
        GestureLibraryManager.getInstance().addGesture("Open Lock Screen", TestSupport.gesture(0, 0, 100, 100, 200, 200));
        SharedPreferences actions = app.getSharedPreferences("PREFERENCES_OPEN_APP", 0);
        actions.edit().putString("Open Lock Screen", "{\"name\":\"Open Lock Screen\",\"code\":4}").commit();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = home.findViewById(R.id.listViewGesture);
        TestSupport.idleUntil(() -> list.getAdapter().getCount() > 0);
        // Tapping the saved row opens the select screen in mode 2, carrying the gesture's name.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent edit = shadowOf(home).getNextStartedActivity();
        assertEquals(2, edit.getIntExtra("KEY_MODE_CREATE_EDIT", -1));
        assertEquals("Open Lock Screen", edit.getStringExtra("GESTURE_NAME_KEY"));

        SelectItemCreateGestureActivity select = select(edit);
        pick(select, 4);
        // Mode 2 changes the saved gesture in place: no draw screen.
        assertNull(shadowOf(select).getNextStartedActivity());
        assertTrue(select.isFinishing());
        // The gesture moved from "Open Lock Screen" to "Open Recent Task" with its one sample, and
        // the action key moved with it, now code 3.
        assertNull(GestureLibraryManager.getInstance().getGestures("Open Lock Screen"));
        assertEquals(1, GestureLibraryManager.getInstance().getGestures("Open Recent Task").size());
        assertNull(action("Open Lock Screen"));
        assertEquals("{\"name\":\"Open Recent Task\",\"code\":3}", action("Open Recent Task"));
    }
}
