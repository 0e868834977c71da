/*
 * Robolectric tests of SettingGeneralFragment, opened from row 2 of MainActivity's drawer. Setup
 * drains the services and activities started during launch, so each test sees only what its own
 * clicks start. Tests click preferences by key, confirm dialogs, and set overlay, app-ops and
 * device-admin state through shadows. They then check stored preferences, the stopping of
 * GSService and starting of FakeGSService, and the system intents sent. Overlay permission decides
 * whether the floating button starts or is asked for, and the float_advance entry follows the
 * quick access switch.
 */
package com.welridor.views;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.preference.Preference;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.widget.ListView;

import com.welridor.action.R;
import com.welridor.gsservice.FakeGSService;
import com.welridor.gsservice.GSService;
import com.welridor.reciver.AdminReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Application app;
    private ShadowApplication shadowApp;
    private SharedPreferences prefs;
    private MainActivity activity;
    private SettingGeneralFragment settings;

    @Before
    public void openSettingsFromTheDrawer() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        prefs = app.getSharedPreferences("my_setting_pre", Context.MODE_PRIVATE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = activity.findViewById(R.id.list_slidermenu);
        // Row 2 of the drawer opens the settings fragment.
        drawer.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        settings = (SettingGeneralFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_content);
        shadowApp.clearStartedServices();
        while (shadowApp.getNextStartedActivity() != null) ;
    }

    /**
     * Clicks the preference with this key and idles the looper, then returns it so the caller can
     * check its state.
     */
    private Preference click(String key) {
        Preference preference = settings.findPreference(key);
        preference.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return preference;
    }

    private static void clickOk() {
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the write-settings app-op for this app's uid and package, which decides whether finger
     * lock may be turned on.
     */
    private void allowWriteSettings(int mode) {
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, android.os.Process.myUid(), app.getPackageName(), mode);
    }

    private Intent nextService() {
        return shadowApp.getNextStartedService();
    }

    @Test
    public void quickAccessStartsTheButtonOrAsksForTheOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(false);
        click("quick_access_float");
        // Without overlay permission the click asks for it for a result and starts no service.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        assertNull(nextService());

        ShadowSettings.setCanDrawOverlays(true);
        // Acts as the return from that request once permission is granted; the fragment then
        // starts the button.
        settings.onActivityResult(100, 0, null);
        assertEquals(FakeGSService.class.getName(), nextService().getComponent().getClassName());

        // A second click turns quick access off: the service stops and float_advance is disabled;
        // a third click turns both back on.
        click("quick_access_float");
        assertEquals(GSService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        assertFalse(settings.floatAdvancePref.isEnabled());
        click("quick_access_float");
        assertEquals(FakeGSService.class.getName(), nextService().getComponent().getClassName());
        assertTrue(settings.floatAdvancePref.isEnabled());
    }

    @Test
    public void plugToEdgeIsStoredAndRestartsARunningButton() {
        // Quick access is on, so the button counts as running and changing the edge option
        // restarts it.
        prefs.edit().putBoolean("quick_access_float", true).commit();
        ShadowSettings.setCanDrawOverlays(true);
        click("plug_float_to_edge");
        assertTrue(prefs.getBoolean("plug_float_to_edge", false));
        assertEquals(GSService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
        assertEquals(FakeGSService.class.getName(), nextService().getComponent().getClassName());
    }

    @Test
    public void startOnBootIsStoredAndTheBootReceiverHonoursIt() {
        assertFalse(((SwitchPreferenceCompat) settings.findPreference("start_up_onboot")).isChecked());
        // While start-on-boot is off, a boot broadcast starts no service; once it is switched on,
        // the same broadcast starts one.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextService());
        assertTrue(((SwitchPreferenceCompat) click("start_up_onboot")).isChecked());
        assertTrue(prefs.getBoolean("start_up_onboot", false));
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FakeGSService.class.getName(), nextService().getComponent().getClassName());
    }

    @Test
    public void deviceAdminIsAskedForAfterConfirmingAndRemovedAtOnce() {
        click("device_admin");
        clickOk();
        Intent ask = shadowOf(activity).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());

        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName admin = new ComponentName(app, AdminReceiver.class);
        // Marks the admin active and the switch checked, so the next click is a removal.
        shadowOf(dpm).setActiveAdmin(admin);
        ((SwitchPreferenceCompat) settings.findPreference("device_admin")).setChecked(true);
        click("device_admin");
        // Removal happens on the click itself, with no confirmation dialog.
        assertFalse(dpm.isAdminActive(admin));
    }

    @Test
    public void fingerLockAsksForWriteSettingsFirst() {
        allowWriteSettings(AppOpsManager.MODE_ERRORED);
        click("support_finger");
        // Without write-settings permission the option is not stored, and OK in the dialog opens
        // the system page to grant it.
        assertFalse(prefs.getBoolean("support_finger", false));
        clickOk();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        allowWriteSettings(AppOpsManager.MODE_ALLOWED);
        boolean on = ((SwitchPreferenceCompat) click("support_finger")).isChecked();
        // The default is the opposite of the switch state, so this passes only if the click
        // actually stored a value.
        assertEquals(on, prefs.getBoolean("support_finger", !on));
    }

    @Test
    public void uninstallConfirmsThenAsksTheSystem() {
        click("remove_app");
        clickOk();
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.welridor.action", delete.getDataString());
    }

    @Test
    public void floatAdvanceFollowsQuickAccessAndOpensTheFloatingButtonSettings() {
        // While quick access is off, the entry is disabled and clicking it starts nothing.
        assertFalse(click("float_advance").isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowSettings.setCanDrawOverlays(true);
        click("quick_access_float");
        click("float_advance");
        assertEquals(DrawerSettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
