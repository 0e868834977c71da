/*
 * Shows the stored gestures in a list or a grid that share one adapter, and manages the
 * permissions, settings and services around them. onActivityCreated wires the views, the broadcast
 * receiver, the context menus and the floating button once the host activity exists. onResume
 * applies the saved view type, checks runtime permissions, runs a one-time setup that renames
 * every stored gesture, and restarts the background thumbnail load. The context menu stores
 * pendingItem before the rename dialog opens, and renameGesture uses it and then clears it.
 * Overlay permission is requested through the system settings screen with request code 100, and
 * onActivityResult reads the answer.
 */
package com.welridor.views;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.gesture.Gesture;
import android.gesture.GestureStroke;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.welridor.action.R;
import com.welridor.adapter.GesturePreviewAdapter;
import com.welridor.gsservice.RecognitionWindow;
import com.welridor.helper.GestureLibraryManager;
import com.welridor.helper.GestureServiceController;
import com.welridor.model.GestureEntry;
import com.welridor.model.NamedValue;
import com.welridor.standout.StandOutWindow;
import com.welridor.task.GestureThumbnailTask;
import com.welridor.util.PrefsUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

@SuppressWarnings("deprecation")
public class HomeFragment extends Fragment {

    // variable for grid view and list view
    public static boolean gridViewMode = false;
    /**
     * Holds the last "first_run" value read in onResume, where false starts the one-time setup.
     */
    public static boolean firstRun = true;

    // app settings
    SharedPreferences settings;

    // variable for receiver
    BroadcastReceiver changeReceiver = new HomeBroadcastReceiver(this);

    // variable to create list and gesture list
    GesturePreviewAdapter gestureAdapter;

    // list view to draw gesture
    public ListView listView;
    /**
     * Both views share gestureAdapter; onResume hides whichever one the saved view type does not
     * use.
     */
    GridView gridView;

    // this is gesture entry have pending for work
    GestureEntry pendingItem;

    /**
     * Kept so onResume and onStop can cancel a load that has not finished before a new one starts
     * or the fragment stops.
     */
    private GestureThumbnailTask loadTask;

    // Context
    Context context;

    // Interstitial ads
    com.google.android.gms.ads.h interstitialAd;

    /**
     * Checked on every resume; the setup, the thumbnail load and the overlay service check in
     * onResume run only when all of these are granted.
     */
    String[] permissions = new String[]{
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CHANGE_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.RECEIVE_BOOT_COMPLETED,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CONTACTS
    };

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public HomeFragment() {}

    // Renames the pending gesture entry and moves its stored action to the new name
    static void renameGesture(HomeFragment fragment, String newName) {

        // A null or empty name leaves every entry unchanged, but pendingItem is still cleared at
        // the end.
        if (!TextUtils.isEmpty(newName)) {

            GestureEntry pendingItem = fragment.pendingItem;
            GesturePreviewAdapter gestureAdapter = fragment.gestureAdapter;
            int count = gestureAdapter.getCount();
            int i = 0;

            while (i < count) {

                GestureEntry entry = (GestureEntry) gestureAdapter.getItem(i);

                // Entries are matched by gesture ID rather than by name, so the entry picked in
                // the context menu is found even if another entry shares its name; the loop stops
                // at the first match.
                if (entry.gesture.getID() != pendingItem.gesture.getID()) {
                    i++;
                    continue;
                }

                // Each gesture stored under the old name is removed from the library, the library
                // is saved, and the gesture is added again under the new name.
                for (Gesture gesture : GestureLibraryManager.getInstance().getGestures(entry.name)) {

                    GestureLibraryManager manager = GestureLibraryManager.getInstance();
                    String oldName = entry.name;
                    manager.library.removeGesture(oldName, gesture);
                    manager.library.save();
                    GestureLibraryManager.getInstance().addGesture(newName, gesture);
                }

                Context activity = fragment.getActivity();
                String oldName = entry.name;
                // The action is stored as NamedValue JSON keyed by gesture name. It has to be re-keyed
                // as well, or the renamed gesture would lose its action.
                SharedPreferences openAppPrefs = activity.getSharedPreferences("PREFERENCES_OPEN_APP", 0);
                // The action is parsed into NamedValue and written back with Gson, so the new key
                // holds it in Gson's form for that class.
                String json = openAppPrefs.getString(oldName, null);
                NamedValue mode = new Gson().fromJson(json, NamedValue.class);
                String modeJson = new Gson().toJson(mode);

                SharedPreferences.Editor editor = openAppPrefs.edit();
                Log.d("GestureLog", "updateModeOpen mode " + modeJson);
                // The remove and the put share one editor and one commit, so the old key and the
                // new key change together; commit writes synchronously.
                editor.remove(oldName);
                editor.putString(newName, modeJson);
                editor.commit();

                // The in-memory entry is renamed last, and notifyDataSetChanged then redraws
                // whichever view is shown.
                entry.name = newName;
                break;
            }

            gestureAdapter.notifyDataSetChanged();
        }

        // Cleared whether or not a name was given, so each rename needs a fresh pick from the
        // context menu.
        fragment.pendingItem = null;
    }


    // =================================================================================
    // OVERRIDE BASE CLASS
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // Set first because the ad, the settings lookup and startEditGesture all read it.
        context = getActivity();
        super.onActivityCreated(savedInstanceState);

        // save old version and preparing to filter reset data for new user
        int oldVersion = PrefsUtil.getIntPref(getActivity(), "version");
        // Stays 0 if the package info lookup throws.
        int newVersion = 0;

        try {

            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            newVersion = pInfo.versionCode;

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Check user update version
        if (newVersion > oldVersion) {

            // reset state first run
            PrefsUtil.setBooleanPref(getActivity(), "first_run", false);

            // update to new version
            PrefsUtil.setIntPref(getActivity(), "version", newVersion);
        }

        // Init adapter object
        gestureAdapter = new GesturePreviewAdapter(getActivity());

        // Find list view object by Id
        listView = (ListView) getActivity().findViewById(R.id.listViewGesture);
        // One adapter backs both the list and the grid, so a single data change updates whichever
        // view is visible.
        listView.setAdapter(gestureAdapter);

        // Find grid view object by id
        gridView = (GridView) getActivity().findViewById(R.id.gridview);
        gridView.setAdapter(gestureAdapter);

        // Broadcast receiver for activity
        // Intent filter allows us to receive notifications from the Receiver
        final IntentFilter filter = new IntentFilter("com.android.sample.changeview");
        // HomeBroadcastReceiver gets these three actions; MainActivity sends the changeview action
        // when the user toggles the view type.
        filter.addAction("com.android.sample.loadgesture");
        filter.addAction("com.android.sample.delete.all.gesture");

        // Register is receiver for the activity
        getActivity().registerReceiver(changeReceiver, filter);

        // Init Context menu for list view and grid view
        registerForContextMenu(listView);
        // Both views use the menu built in onCreateContextMenu and the handling in
        // onContextItemSelected.
        registerForContextMenu(gridView);

        // Actions
        gridView.setOnItemClickListener(new HomeItemClickListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));

        // Google AD for home fragment
        interstitialAd = new com.google.android.gms.ads.h(context);
        interstitialAd.a("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.a(new HomeAdListener(this, context));

        // Close all recognition windows
        StandOutWindow.closeAll(getActivity(), RecognitionWindow.class);

        // FloatingActionButton fabButton to make or multiple gesture
        final FloatingActionButton fabButton = (FloatingActionButton) getActivity().findViewById(R.id.fab);
        fabButton.setOnClickListener(new CreateGestureClickListener(this));
        fabButton.setOnLongClickListener(new TapHintLongClickListener(this));

        // onResume reads view_type, first_run, notifycation_on and quick_access_float from this
        // preferences file.
        settings = context.getSharedPreferences("my_setting_pre", 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 100 is the request code that requestOverlayPermission uses when it opens the overlay
        // settings screen.
        if (requestCode == 100) {

            // Before API 23 there is no such screen, so the result is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // When granted, the service starts and quick access is marked on; otherwise a
                // snackbar offers another attempt through HomeOverlayRetryListener.
                if (Settings.canDrawOverlays(getActivity())) {

                    GestureServiceController.startFakeService(getActivity());
                    PrefsUtil.setBooleanPref(getActivity(), "quick_access_float", true);
                } else {

                    Snackbar.make(this.listView, this.getString(R.string.granted_permission_to_display_gesture_service_drawer), Snackbar.LENGTH_LONG)
                            .setAction("OK", new HomeOverlayRetryListener(this)).show();
                }
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // info.position indexes gestureAdapter, which backs both views, so the same index works
        // whichever view opened the menu.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        GestureEntry gestureEntry = (GestureEntry) gestureAdapter.getItem(info.position);

        switch (item.getItemId()) {

            case R.id.rename:

                // Stored so renameGesture, reached from the dialog's OK handler, knows which entry
                // to rename.
                pendingItem = gestureEntry;
                AlertDialog.Builder renameDialog = new AlertDialog.Builder(getActivity());

                LayoutInflater inflater = getActivity().getLayoutInflater();
                View alertLayout = inflater.inflate(R.layout.custom_dialog_rename, null);
                final EditText name = (EditText) alertLayout.findViewById(R.id.name);
                name.setFocusable(true);

                renameDialog.setView(alertLayout).setTitle(getString(R.string.enter_gesture_name)).setCancelable(true).setPositiveButton("OK", new RenameGestureListener(this, name))
                        .setNegativeButton("Cancel", new ClearDialogListener(this));

                AlertDialog alertDialog = renameDialog.create();
                Window window = alertDialog.getWindow();

                // Asks for the soft keyboard as soon as the dialog opens, so the new name can be
                // typed right away.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

                alertDialog.show();
                return true;

            case R.id.delete:

                AlertDialog.Builder deleteDialog = new AlertDialog.Builder(getActivity())
                        .setTitle(getString(R.string.delete_gesture_entry))
                        .setMessage(getString(R.string.are_you_want_to_delete_gesture_entry));

                // The entry goes to the delete listener directly, without pendingItem.
                DeleteGestureListener deleteListener = new DeleteGestureListener(this, gestureEntry);
                deleteDialog.setPositiveButton(android.R.string.yes, deleteListener);
                NoOpHomeDialogListener cancelListener = new NoOpHomeDialogListener(this);
                deleteDialog.setNegativeButton(android.R.string.no, cancelListener);
                deleteDialog.show();

                return true;

            case R.id.detail:

                Intent launch = new Intent(getActivity(), GestureDetailActivity.class);

                // The detail screen looks the gesture up by name.
                launch.putExtra("GESTURE_NAME_KEY", gestureEntry.name);
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                getActivity().startActivity(launch);

                return true;
        }

        // Item IDs not handled above go to the base class.
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        MenuInflater inflater = getActivity().getMenuInflater();
        // The same menu resource serves both the list and the grid.
        inflater.inflate(R.menu.menu_context_listview, menu);

        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.home_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause unregisters the receiver and each resume registers it again at the end of
        // onResume.
        getActivity().unregisterReceiver(changeReceiver);
    }

    @Override
    public void onResume() {

        super.onResume();

        // A missing setting gives false, which means list view.
        gridViewMode = settings.getBoolean("view_type", false);

        if (gridViewMode) {
            listView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.GONE);
        }

        // Passing true shows a snackbar to request any missing permissions. Until all are granted,
        // this block is skipped, but the receiver below is still registered.
        if (checkPermissions(permissions, true)) {

            // first_run false means the one-time setup below is still pending. onActivityCreated
            // resets it to false after an app update.
            firstRun = settings.getBoolean("first_run", false);

            if (!firstRun) {

                // Without overlay permission, quick access is marked off and the settings screen
                // opens; onActivityResult turns it back on if the user grants it.
                if (!hasOverlayPermission(getActivity())) {

                    PrefsUtil.setBooleanPref(getActivity(), "quick_access_float", false);
                    requestOverlayPermission(getActivity(), this);
                } else {

                    GestureServiceController.startFakeService(getActivity());
                    PrefsUtil.setBooleanPref(getActivity(), "quick_access_float", true);
                }
                // Marked done before the gestures are rewritten, so this block runs once after
                // install or after a version update.
                PrefsUtil.setBooleanPref(getActivity(), "first_run", true);

                // re-save every stored gesture under a "Click to set up" name
                GestureLibraryManager gestureManager = GestureLibraryManager.getInstance();
                Context context = getContext();
                Set<String> gestureEntrySet = gestureManager.library.getGestureEntries();

                List<Gesture> gestureList = new ArrayList<>();
                List<String> gestureNameList = new ArrayList<>();

                int count = 0;

                // count goes up once per stored name, so every gesture under one old name gets the
                // same new name. Example: "A" with two gestures and "B" with one become "Click to
                // set up 1" twice and "Click to set up 2" once, numbered in the set's iteration
                // order.
                for (String gestureEntry : gestureEntrySet) {

                    ArrayList<Gesture> gestures = gestureManager.library.getGestures(gestureEntry);

                    ++count;

                    for (Gesture g : gestures) {

                        // Each gesture is rebuilt stroke by stroke into a new Gesture and
                        // collected before deleteAllGestures clears the library.
                        Gesture gesture = new Gesture();

                        for (int i = 0; i < g.getStrokesCount(); i++) {

                            GestureStroke stroke = g.getStrokes().get(i);
                            gesture.addStroke(stroke);
                        }

                        gestureList.add(gesture);
                        // The two lists grow in step, so index i below pairs each copied gesture
                        // with its new name.
                        gestureNameList.add("Click to set up " + count);
                    }
                }

                gestureManager.deleteAllGestures(context);

                int i = 0;

                for (Gesture g : gestureList) {

                    gestureManager.library.addGesture(gestureNameList.get(i), g);
                    ++i;
                }

                // A single save after all the adds writes the rebuilt library.
                gestureManager.library.save();

                // Initial values for these settings, written only during the one-time setup.
                PrefsUtil.setBooleanPref(getActivity(), "plug_float_to_edge", false);
                PrefsUtil.setBooleanPref(getActivity(), "start_up_onboot", true);
                PrefsUtil.setBooleanPref(getActivity(), "notifycation_on", false);
                PrefsUtil.setBooleanPref(getActivity(), "full_screen", true);
                PrefsUtil.setBooleanPref(getActivity(), "support_finger", false);
            }

            // cancel a load that is still running before starting a new one
            if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                loadTask.cancel(true);
            }

            // getResources needs the fragment to be attached to an activity, so the load starts
            // only when isAdded is true.
            if(this.isAdded()) {

                loadTask = new GestureThumbnailTask(GestureLibraryManager.getInstance().library, getResources(),
                        this.gestureAdapter);
                loadTask.execute();
            }

            // A missing setting gives true, so the overlay check below runs only when
            // notifycation_on is stored as false.
            boolean isNotification = settings.getBoolean("notifycation_on", true);

            if (!isNotification) {

                boolean quickAccessFloating = settings.getBoolean("quick_access_float", false);
                if (quickAccessFloating) {

                    if (!hasOverlayPermission(getActivity())) {

                        PrefsUtil.setBooleanPref(getActivity(), "quick_access_float", false);
                        requestOverlayPermission(getActivity(), this);
                    } else {

                        GestureServiceController.startFakeService(getActivity());
                        PrefsUtil.setBooleanPref(getActivity(), "quick_access_float", true);
                    }
                }
            }
        }

        // Broadcast receiver for activity
        // Intent filter allows us to receive notifications from the Receiver
        final IntentFilter filter = new IntentFilter("com.android.sample.changeview");
        // Registered on every resume to pair with the unregister in onPause.
        filter.addAction("com.android.sample.loadgesture");
        filter.addAction("com.android.sample.delete.all.gesture");

        // Register is receiver for the activity
        getActivity().registerReceiver(changeReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops an unfinished thumbnail load when the fragment leaves the screen; the next
        // onResume starts a new one.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
    }

    public final void requestOverlayPermission(Activity activity, Fragment fragment) {

        // Before API 23, overlay permission is granted at install, so there is nothing to ask for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        // The package URI opens the overlay settings page for this app only.
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri
                .parse("package:" + getActivity().getPackageName()));

        // Starting from the fragment sends the result to this fragment's onActivityResult;
        // activity is used only when fragment is null.
        if (fragment != null) {
            fragment.startActivityForResult(intent, 100);
        } else {
            activity.startActivityForResult(intent, 100);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean hasOverlayPermission(Context context) {

        // Returns true before API 23 without calling canDrawOverlays, which exists only from that
        // level on.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public final boolean checkPermissions(String[] permissions, boolean request) {

        List<String> permissionList = new ArrayList<>();
        boolean granted = true;

        // Every permission is checked, and each one not yet granted is collected into
        // permissionList.
        for (int i = 0; i < permissions.length; i++) {

            String permission = permissions[i];

            if (ActivityCompat.checkSelfPermission(getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {

                granted = false;
                shouldShowRequestPermissionRationale(permissions[i]);
                permissionList.add(permission);
            }
        }

        // The snackbar shows only when something is missing and request is true; its action passes
        // the missing list to PermissionRequestClickListener.
        if (permissionList.size() > 0) {

            if (request) {

                Snackbar.make(listView, this.getString(R.string.grated_permission_make_gesture_work), Snackbar.LENGTH_LONG)
                        .setAction("OK", new PermissionRequestClickListener(this, permissionList)).show();
            }
        }

        // true only if every listed permission was already granted; an empty array also gives
        // true.
        return granted;
    }

    // Use the gesture comparator here to compare between two gesture
    final Comparator comparator = new HomeItemComparator(this);

    // Opens the gesture selector to edit the given entry
    public final void startEditGesture(int requestCode, GestureEntry entry) {

        // Uses context set in onActivityCreated, so this must not be called before that has run.
        Intent intent = new Intent(context, SelectItemCreateGestureActivity.class);

        // open the selector in edit mode
        intent.putExtra("KEY_MODE_CREATE_EDIT", 2);
        intent.putExtra("GESTURE_NAME_KEY", entry.name);
        // requestCode is passed along as the KEY_MODE_SMS_CALL extra; the activity is started with
        // startActivity, so no result comes back here.
        intent.putExtra("KEY_MODE_SMS_CALL", requestCode);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }
}
