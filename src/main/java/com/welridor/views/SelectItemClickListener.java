/*
 * Routes a tap in the action grid of SelectItemCreateGestureActivity to the step that fixes the
 * gesture's target. Lock screen and recent tasks are settled here: create mode opens
 * CreateGestureActivity with icon bytes, label, value and MODE_KEY, edit mode renames the stored
 * gesture, and the picker then finishes. Apps, toggles, web addresses and contacts need another
 * choice, so they open a dialog or hand off to the activity.
 */
package com.welridor.views;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welridor.action.R;
import com.welridor.helper.GestureLibraryManager;
import com.welridor.util.SystemUtils;

final class SelectItemClickListener implements AdapterView.OnItemClickListener {
    final SelectItemCreateGestureActivity activity;
    SelectItemClickListener(SelectItemCreateGestureActivity act) {
        this.activity = act;
    }

    /**
     * position follows ActionConfig.actionLabels. 0 picks an app, 1 a toggle, 2 a web address, 3 lock
     * screen, 4 recent tasks, 5 a call contact and 6 an SMS contact.
     */
    public final void onItemClick(AdapterView parentAdapter, View view, int position, long id) {
        switch (position) {
            case 0:
                // The dialog is built on the application context, so it needs a system-level
                // window type, set before any content is added: overlay on Android 8 and later,
                // system alert before.
                this.activity.appDialog = new Dialog(this.activity.getApplicationContext());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.activity.appDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    this.activity.appDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }

                this.activity.appDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.activity.appDialog.setContentView(R.layout.custom_dialog_no_input);
                TextView title = (TextView) this.activity.appDialog.findViewById(R.id.dialog_title);
                title.setText(R.string.selectApp);
                ImageView titleImage = (ImageView) this.activity.appDialog.findViewById(R.id.dialog_title_image);
                titleImage.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_pen_while));
                this.activity.listView = (ListView) this.activity.appDialog.findViewById(R.id.component_list);
                // LoadAppsTask fills listView in the background. Setting the click listener
                // before the data arrives is fine because it only fires on taps.
                new LoadAppsTask(this.activity).execute();
                this.activity.listView.setOnItemClickListener(new AppListClickListener(this.activity));
                break;
            case 1:
                // Toggles need a second choice in the list that showComponentPicker opens, so this
                // screen is not finished here.
                this.activity.showComponentPicker();
                break;
            case 2:
                // The EditText is passed to WebAddressOpenListener, which can read the typed
                // address when OK is pressed; Cancel has an empty handler and, like back press,
                // just closes the dialog.
                final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle(R.string.enter_web_address);
                LayoutInflater inflater = this.activity.getLayoutInflater();
                View dialog = inflater.inflate(R.layout.custom_dialog_rename, null);
                EditText input = (EditText) dialog.findViewById(R.id.name);
                builder.setView(dialog);
                builder.setCancelable(true).setPositiveButton("OK", new WebAddressOpenListener(this.activity, input)).setNegativeButton("Cancel", new SelectItemCancelListener(this.activity)).show();
                break;
            case 3:
                // MODE_KEY numbers differ from grid positions: lock screen at position 3 is saved
                // with MODE_KEY 4, and recent tasks at position 4 with 3. A mode other than 1 or 2
                // neither creates nor renames, but the screen still closes.
                if (this.activity.mode == 1) {
                    Intent intent = new Intent(this.activity.getApplicationContext(), CreateGestureActivity.class);
                    intent.putExtra("BITMAP_TRANFER_KEY", SystemUtils.drawableToBytes(this.activity.getApplicationContext().getResources().getDrawable(R.drawable.ic_lock_white)));
                    intent.putExtra("GESTURE_NAME_KEY", "Open Lock Screen");
                    intent.putExtra("GESTURE_VALUE_PREFERRENCES_KEY", "Open Lock Screen");
                    intent.putExtra("MODE_KEY", 4);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.activity.startActivity(intent);
                } else {
                    if (this.activity.mode == 2) {
                        // Edit mode replaces the label, value and MODE_KEY of the gesture stored
                        // under gestureName in one call.
                        GestureLibraryManager.getInstance().renameGesture(this.activity.gestureName, "Open Lock Screen", "Open Lock Screen", 4, this.activity.context);
                    }
                }
                // Finishes in every mode, so backing out of CreateGestureActivity does not return
                // to this picker.
                this.activity.finish();
                break;
            case 4:
                // Same flow as lock screen, with the recents icon and MODE_KEY 3.
                if (this.activity.mode == 1) {
                    Intent intent = new Intent(this.activity.getApplicationContext(), CreateGestureActivity.class);
                    intent.putExtra("BITMAP_TRANFER_KEY", SystemUtils.drawableToBytes(this.activity.getApplicationContext().getResources().getDrawable(R.drawable.ic_recent_white)));
                    intent.putExtra("GESTURE_NAME_KEY", "Open Recent Task");
                    intent.putExtra("GESTURE_VALUE_PREFERRENCES_KEY", "Open Recent Task");
                    intent.putExtra("MODE_KEY", 3);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.activity.startActivity(intent);
                } else {
                    if (this.activity.mode == 2) {
                        GestureLibraryManager.getInstance().renameGesture(this.activity.gestureName, "Open Recent Task", "Open Recent Task", 3, this.activity.context);
                    }
                }
                this.activity.finish();
                break;
            case 5:
                // The position itself, 5 for call or 6 for SMS, is passed as the pick kind;
                // onActivityResult builds the gesture once a contact is returned.
                this.activity.startContactPicker(5);
                break;
            case 6:
                this.activity.startContactPicker(6);
                break;
        }

    }
}
