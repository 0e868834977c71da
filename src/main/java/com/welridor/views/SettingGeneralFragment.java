/*
 * Shows the general settings and acts on them: the floating quick access service, the overlay
 * permission it needs, device admin, and uninstalling the app. Switch states live in PrefsUtil
 * booleans. onCreate builds the screen and attaches one listener object per preference, and
 * onResume refreshes the admin, finger support and advanced float entries from those prefs. The
 * overlay permission round trip uses request code 100.
 */
package com.welridor.views;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.view.View;

import com.welridor.action.R;
import com.welridor.listener.OnDoneListener;
import com.welridor.helper.GestureServiceController;
import com.welridor.reciver.AdminReceiver;
import com.welridor.util.PrefsUtil;
import com.welridor.util.SystemUtils;

public class SettingGeneralFragment extends PreferenceFragmentCompat {
    /**
     * Captured in onViewCreated as the Snackbar anchor for the permission result.
     */
    private View rootView;
    Preference floatAdvancePref;
    SwitchPreferenceCompat supportFingerPref;
    OnDoneListener generalSettings;

    /**
     * Nothing happens below Android 6, where overlays need no runtime grant. Otherwise the system
     * overlay page for this package opens with code 100; when a fragment is given, the fragment
     * starts the page, so the result reaches this fragment's onActivityResult.
     */
    void requestOverlayPermission(Activity activity, Fragment frg) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + getActivity().getPackageName()));
        if (frg != null)
            frg.startActivityForResult(intent, 100);
        else
            activity.startActivityForResult(intent, 100);

    }

    static void disableDeviceAdmin(Context context) {
        removeDeviceAdmin(context);
    }

    /**
     * Opens the add-admin screen only when AdminReceiver is not yet active, with
     * notify_admin_permission as the explanation. No result is awaited; onResume re-syncs the
     * switch from the admin_enable pref.
     */
    static void requestDeviceAdmin(SettingGeneralFragment fragment, Context context) {
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        ComponentName deviceAdmin = new ComponentName(context, AdminReceiver.class);
        if (!dpm.isAdminActive(deviceAdmin)) {
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, deviceAdmin);
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                    fragment.getResources().getString(R.string.notify_admin_permission));
            context.startActivity(intent);
        }
    }

    static void setPlugToEdge(SettingGeneralFragment fragment, boolean enabled) {
        PrefsUtil.setBooleanPref(fragment.getActivity(), "plug_float_to_edge", enabled);
        // Restart the floating access so the new setting takes effect
        if (PrefsUtil.getBooleanPref(fragment.getActivity(), "quick_access_float")) {
            // refreshQuickAccess stops everything first, then enableQuickAccess starts the service
            // again or asks for the overlay permission.
            fragment.refreshQuickAccess();
            fragment.enableQuickAccess();
        }
    }

    private static void removeDeviceAdmin(Context context) {
        ComponentName deviceAdmin = new ComponentName(context, AdminReceiver.class);
        DevicePolicyManager dpm = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        dpm.removeActiveAdmin(deviceAdmin);
    }

    /**
     * Below Android 6, drawing is taken as allowed. With permission, the gesture service is
     * stopped and the fake service started unless notifycation_on is set; without it, the
     * permission page opens and onActivityResult finishes the start.
     */
    void enableQuickAccess() {
        boolean canDraw = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity()))
            canDraw = false;

        if (canDraw) {
            GestureServiceController.stopGestureService(getActivity());
            if(!PrefsUtil.getBooleanPref(getActivity(), "notifycation_on")){
                GestureServiceController.startFakeService(getActivity());
            }
        } else {
            requestOverlayPermission(getActivity(), this);
        }
    }

    /**
     * Removes the notification when that mode is on, then stops the gesture service.
     */
    void refreshQuickAccess() {
        if(PrefsUtil.getBooleanPref(getActivity(), "notifycation_on")){
            SystemUtils.hideNotification(getActivity());
        }
        GestureServiceController.stopGestureService(getActivity());
    }

    static void uninstallApp(SettingGeneralFragment fragment) {
        // Android refuses to uninstall an app that is an active device admin, so the admin is
        // removed before the uninstall screen opens.
        removeDeviceAdmin(fragment.getActivity());
        Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + fragment.getActivity().getPackageName()));
        fragment.startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 100 is handled, and only on Android 6 and later. With the grant the fake
        // service starts; without it a long Snackbar offers an OK action handled by
        // SettingsOverlayRetryListener.
        if (requestCode == 100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(getActivity())) {
                    GestureServiceController.startFakeService(getActivity());
                } else {
                    Snackbar.make(rootView, getString(R.string.granted_permission_to_display_gesture_service_drawer), Snackbar.LENGTH_LONG).setAction("OK", new SettingsOverlayRetryListener(this)).show();
                }
            }
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The screen is added in onCreate, after the preference manager exists.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every key looked up below must exist in settings_general, because the results are cast
        // and used directly.
        addPreferencesFromResource(R.xml.settings_general);

        SwitchPreferenceCompat quickAccess = (SwitchPreferenceCompat) findPreference("quick_access_float");
        quickAccess.setOnPreferenceClickListener(new QuickAccessSwitchListener(this, quickAccess));
        // Shown as on when either the floating mode or the notification mode is stored as on.
        quickAccess.setChecked(PrefsUtil.getBooleanPref(getActivity(), "quick_access_float") || PrefsUtil.getBooleanPref(getActivity(), "notifycation_on"));

        final SwitchPreferenceCompat dragCenter = (SwitchPreferenceCompat) findPreference("plug_float_to_edge");
        dragCenter.setOnPreferenceClickListener(new PlugToEdgeListener(this, dragCenter));
        dragCenter.setChecked(PrefsUtil.getBooleanPref(getActivity(), "plug_float_to_edge"));

        final SwitchPreferenceCompat startOnBoot = (SwitchPreferenceCompat) findPreference("start_up_onboot");
        startOnBoot.setOnPreferenceClickListener(new StartOnBootListener(this, startOnBoot));
        startOnBoot.setChecked(PrefsUtil.getBooleanPref(getActivity(), "start_up_onboot"));

        // Only the listener is set here; the checked state comes from onResume.
        final SwitchPreferenceCompat deviceAdmin = (SwitchPreferenceCompat) findPreference("device_admin");
        deviceAdmin.setOnPreferenceClickListener(new DeviceAdminListener(this, deviceAdmin));


        Preference removeApp = findPreference("remove_app");
        removeApp.setOnPreferenceClickListener(new UninstallListener(this));

        floatAdvancePref = findPreference("float_advance");
        floatAdvancePref.setOnPreferenceClickListener(new OpenDrawerSettingListener(this));

        supportFingerPref = (SwitchPreferenceCompat) findPreference("support_finger");
        // Finger support is offered only from Android 4.2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            supportFingerPref.setEnabled(true);
        } else {
            supportFingerPref.setEnabled(false);
        }

        supportFingerPref.setOnPreferenceClickListener(new WriteSettingsListener(this));

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        SwitchPreferenceCompat deviceAdminPref = (SwitchPreferenceCompat) findPreference("device_admin");
        deviceAdminPref.setChecked(PrefsUtil.getBooleanPref(getActivity(), "admin_enable"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Re-read only on Android 6 and later; older versions keep the preference's own state.
            supportFingerPref.setChecked(PrefsUtil.getBooleanPref(getActivity(), "support_finger"));
        }

        // Advanced float settings stay disabled while floating quick access is off.
        floatAdvancePref.setEnabled(PrefsUtil.getBooleanPref(getActivity(), "quick_access_float"));
        super.onResume();
    }
}
