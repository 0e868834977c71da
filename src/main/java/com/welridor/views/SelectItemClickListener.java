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
     * ix follows ActionConfig.actionLabels. 0 picks an app, 1 a toggle, 2 a web address, 3 lock
     * screen, 4 recent tasks, 5 a call contact and 6 an SMS contact.
     */
    public final void onItemClick(AdapterView parentAdapter, View mirror, int ix, long id) {
        final SelectItemCreateGestureActivity localThis;
        switch (ix) {
            case 0:
                localThis = this.activity;
                // A dialog on the application context has no activity window token, so it can only
                // be shown with an overlay window type.
                localThis.appDialog = new Dialog(localThis.getApplicationContext());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    localThis.appDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    // Before Android O the system-alert type serves the same purpose. It also
                    // needs the overlay permission.
                    localThis.appDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }

                // Must come before setContentView.
                localThis.appDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                localThis.appDialog.setContentView(R.layout.custom_dialog_no_input);
                TextView t = (TextView) localThis.appDialog.findViewById(R.id.dialog_title);
                t.setText(R.string.selectApp);
                ImageView i = (ImageView) localThis.appDialog.findViewById(R.id.dialog_title_image);
                i.setImageDrawable(localThis.getResources().getDrawable(R.drawable.ic_pen_while));
                localThis.listView = (ListView) localThis.appDialog.findViewById(R.id.component_list);
                // LoadAppsTask fills listView in the background. Setting the click listener
                // before the data arrives is fine because it only fires on taps.
                new LoadAppsTask(localThis).execute();
                localThis.listView.setOnItemClickListener(new AppListClickListener(localThis));
                break;
            case 1:
                this.activity.showComponentPicker();
                break;
            case 2:
                localThis = this.activity;
                final AlertDialog.Builder builder = new AlertDialog.Builder(localThis);
                builder.setTitle(R.string.enter_web_address);
                LayoutInflater inflater = localThis.getLayoutInflater();
                View dialog = inflater.inflate(R.layout.custom_dialog_rename, null);
                EditText input = (EditText) dialog.findViewById(R.id.name);
                builder.setView(dialog);
                // WebAddressOpenListener reads the address from input when OK is pressed.
                builder.setCancelable(true).setPositiveButton("OK", new WebAddressOpenListener(localThis, input)).setNegativeButton("Cancel", new SelectItemCancelListener(localThis)).show();
                break;
            case 3:
                localThis = this.activity;

                // Lock screen uses MODE_KEY 4, with the same fixed string as label and value.
                // renameGesture takes the old name, new label, value, mode code and context.
                if (localThis.mode == 1) {
                    Intent intent = new Intent(localThis.getApplicationContext(), CreateGestureActivity.class);
                    intent.putExtra("BITMAP_TRANFER_KEY", SystemUtils.drawableToBytes(localThis.getApplicationContext().getResources().getDrawable(R.drawable.ic_lock_white)));
                    intent.putExtra("GESTURE_NAME_KEY", "Open Lock Screen");
                    intent.putExtra("GESTURE_VALUE_PREFERRENCES_KEY", "Open Lock Screen");
                    intent.putExtra("MODE_KEY", 4);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    localThis.startActivity(intent);
                } else {
                    if (localThis.mode == 2) {
                        GestureLibraryManager.getInstance().renameGesture(localThis.gestureName, "Open Lock Screen", "Open Lock Screen", 4, localThis.context);
                    }
                }
                // Finishes even when mode is neither 1 nor 2.
                localThis.finish();
                break;
            case 4:
                localThis = this.activity;
                if (localThis.mode == 1) {
                    Intent intent = new Intent(localThis.getApplicationContext(), CreateGestureActivity.class);
                    intent.putExtra("BITMAP_TRANFER_KEY", SystemUtils.drawableToBytes(localThis.getApplicationContext().getResources().getDrawable(R.drawable.ic_recent_white)));
                    intent.putExtra("GESTURE_NAME_KEY", "Open Recent Task");
                    intent.putExtra("GESTURE_VALUE_PREFERRENCES_KEY", "Open Recent Task");
                    // Recent tasks uses MODE_KEY 3.
                    intent.putExtra("MODE_KEY", 3);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    localThis.startActivity(intent);
                } else {
                    if (localThis.mode == 2) {
                        GestureLibraryManager.getInstance().renameGesture(localThis.gestureName, "Open Recent Task", "Open Recent Task", 3, localThis.context);
                    }
                }
                localThis.finish();
                break;
            // 5 and 6 come back through modeSmsCall and decide between call and SMS in
            // onActivityResult.
            case 5:
                this.activity.startContactPicker(5);
                break;
            case 6:
                this.activity.startContactPicker(6);
                break;
        }

    }
}
