/*
 * Lets the user choose what a gesture does, either for a new gesture (mode 1) or for an existing
 * one named by gestureName (mode 2). onCreate reads both modes from the intent and fills the
 * action grid, whose taps go to SelectItemClickListener. From there the choice may continue in the
 * toggle dialog from showComponentPicker or in the system contact picker, whose answer returns to
 * onActivityResult. A completed toggle or contact choice either launches CreateGestureActivity
 * with icon, label, value and MODE_KEY, or renames the stored gesture, and then closes this
 * screen.
 */
package com.welridor.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.welridor.adapter.AppListAdapter;
import com.welridor.adapter.IconOptionAdapter;
import com.welridor.adapter.SettingFunctionAdapter;
import com.welridor.action.R;
import com.welridor.helper.GestureLibraryManager;
import com.welridor.model.AppInfo;
import com.welridor.model.IconEntry;
import com.welridor.util.ActionConfig;
import com.welridor.util.SystemUtils;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class SelectItemCreateGestureActivity extends AppCompatActivity {
    /**
     * 1 creates and 2 edits. It is -1 when the extra is missing, and 0 when the intent has no
     * extras, because the lookup then throws and is caught. Create and rename branches test for
     * exactly 1 or 2.
     */
    int mode;
    GridView gridView;
    IconOptionAdapter gridAdapter;
    AppListAdapter listAdapter;
    Dialog appDialog;
    Dialog secondaryDialog;
    /**
     * Static, so one value is shared by all instances. onCreate loads it from the intent,
     * startContactPicker overwrites it with 5 or 6, and onActivityResult treats 5 as call and any
     * other value as SMS.
     */
    static int modeSmsCall = -1;
    ListView listView;
    List entries;
    String gestureName;
    /**
     * Set to this activity in onCreate and passed to renameGesture on edits.
     */
    Context context;
    List pendingItems = new ArrayList();


    /**
     * Lists the toggle functions in an overlay dialog. A tap is handled by
     * ToggleItemClickListener, which creates or renames the gesture with MODE_KEY 1.
     */
    public final void showComponentPicker() {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle(getString(R.string.select_application));
        // The window type must be set before setContentView; apps may only use the overlay type
        // from Android 8 on, and the phone type before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_PHONE);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_no_input);

        ImageView titleImage = (ImageView) dialog.findViewById(R.id.dialog_title_image);
        titleImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_settings_white));
        ListView listView = (ListView) dialog.findViewById(R.id.component_list);

        List settingFunction = new ArrayList();
        // Labels and icons are paired by index, so toggleIcons needs at least as many entries as
        // toggleLabels; the list order gives the position the toggle listener receives.
        for (int i = 0; i < ActionConfig.toggleLabels.length; i++) {
            settingFunction.add(new IconEntry(ActionConfig.toggleLabels[i], getResources().getDrawable(ActionConfig.toggleIcons[i])));
        }

        SettingFunctionAdapter settingFunctionAdapter = new SettingFunctionAdapter(getApplicationContext(), settingFunction);

        listView.setAdapter(settingFunctionAdapter);
        dialog.show();

        listView.setOnItemClickListener(new ToggleItemClickListener(this, settingFunctionAdapter, dialog));
    }

    /**
     * Returns one AppInfo per package that has a launcher activity, ordered by display label.
     * Package names go through a HashSet first, so a package with several launcher entries appears
     * once; packages gone before the second lookup are skipped. The declared exception can come
     * from getApplicationIcon, which is not caught.
     */
    public final List loadLaunchableApps() throws PackageManager.NameNotFoundException {
        List apps = new ArrayList();
        PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        final List<ResolveInfo> packages = pm.queryIntentActivities(intent,
                0);

        HashSet<String> loadedPackages = new HashSet<String>(0);
        List<ApplicationInfo> applicationInfos = new ArrayList<ApplicationInfo>(0);

        for (ResolveInfo info : packages) {
            loadedPackages.add(info.activityInfo.packageName);
        }

        for (String packageName : loadedPackages) {
            try {
                applicationInfos.add(pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA));
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }

        // HashSet order is arbitrary, so the list is sorted with the platform's label comparator
        // before the labels are copied.
        Collections.sort(applicationInfos, new ApplicationInfo.DisplayNameComparator(pm));

        for (ApplicationInfo info : applicationInfos) {
            AppInfo appInfo = new AppInfo();
            // Updated system apps also carry FLAG_SYSTEM, so they are tested first: an updated
            // system app gives 1, another system app 2, and everything else 3.
            if ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                appInfo.index = 1;
            } else if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                appInfo.index = 2;
            } else {
                appInfo.index = 3;
            }

            appInfo.packageName = info.packageName;
            appInfo.label = info.loadLabel(getPackageManager()).toString();
            appInfo.icon = pm.getApplicationIcon(info.packageName);
            apps.add(appInfo);
        }

        return apps;
    }

    public final void startContactPicker(int smsCallMode) {
        // Stored before launching because the pick kind is needed when the result arrives; request
        // code 1 is the one onActivityResult handles.
        modeSmsCall = smsCallMode;
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(contactPickerIntent, 1);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        switch (reqCode) {
            case (1):
                // A cancelled pick or another request code leaves the screen open with nothing
                // saved.
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    Cursor cursor = managedQuery(uri, null, null, null, null);
                    String number = null;
                    String name = null;
                    // Only the first row of the contact lookup is read, and the phone query by
                    // contact ID takes its first row too, so a contact with several numbers gets
                    // whichever number the provider returns first.
                    if (cursor.moveToFirst()) {
                        String id =
                                cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone =
                                cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // HAS_PHONE_NUMBER comes back as text and is compared with the string 1;
                        // the display name is only read inside this branch.
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            phones.moveToFirst();
                            number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                            System.out.println("number is:" + number + " Name : " + name);
                            phones.close();
                        }
                    }
                    // A contact with no number gives no gesture, and the screen stays open as for a
                    // cancelled pick.
                    if (number == null)
                        break;

                    Intent intent = new Intent(getApplicationContext(), CreateGestureActivity.class);
                    // mode 1 creates a new gesture, mode 2 edits an existing one
                    if (mode == 1) {
                        // The label is a fixed prefix plus the display name: a contact shown as
                        // Office becomes Call to Office with MODE_KEY 5, or SMS to Office with 6.
                        // The number is the stored value.
                        if (modeSmsCall == 5) {
                            intent.putExtra("BITMAP_TRANFER_KEY", SystemUtils.drawableToBytes(getResources().getDrawable(R.drawable.ic_phone_white)));
                            intent.putExtra("GESTURE_NAME_KEY", "Call to " + name);
                            intent.putExtra("MODE_KEY", 5);
                        } else {
                            intent.putExtra("BITMAP_TRANFER_KEY", SystemUtils.drawableToBytes(getResources().getDrawable(R.drawable.ic_sms_white)));
                            intent.putExtra("GESTURE_NAME_KEY", "SMS to " + name);
                            intent.putExtra("MODE_KEY", 6);
                        }

                        intent.putExtra("GESTURE_VALUE_PREFERRENCES_KEY", number);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        // Edit mode sends the same label, number and MODE_KEY to renameGesture
                        // instead of opening a new screen.
                        if (mode == 2) {
                            if (modeSmsCall == 5) {
                                GestureLibraryManager.getInstance().renameGesture(gestureName, "Call to " + name, number, 5, context);
                            } else {
                                GestureLibraryManager.getInstance().renameGesture(gestureName, "SMS to " + name, number, 6, context);
                            }
                        }
                    }

                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gesture_select_option_view);
        context = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.a(new com.google.android.gms.ads.e().a());

        ArrayList<IconEntry> iconEntries = new ArrayList<IconEntry>();

        // actionIcons is read with the same index as actionLabels, so it must be at least as long.
        for (int i = 0; i < ActionConfig.actionLabels.length; i++) {
            iconEntries.add(new IconEntry(ActionConfig.actionLabels[i], getResources().getDrawable(ActionConfig.actionIcons[i])));
        }

        gridAdapter = new IconOptionAdapter(getApplicationContext(), iconEntries);
        gridView = (GridView) findViewById(R.id.gridview);
        gridView.setAdapter(gridAdapter);
        gridAdapter.notifyDataSetChanged();

        gridView.setOnItemClickListener(new SelectItemClickListener(this));
        try {
            Bundle bundle = getIntent().getExtras();
            mode = bundle.getInt("KEY_MODE_CREATE_EDIT", -1);
            modeSmsCall = bundle.getInt("KEY_MODE_SMS_CALL", -1);

            // gestureName is only read in edit mode, where it names the gesture to replace.
            if (mode == 2) {
                gestureName = bundle.getString("GESTURE_NAME_KEY");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen; false is returned in every case.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
