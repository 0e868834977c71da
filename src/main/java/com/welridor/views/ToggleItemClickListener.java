/*
 * Completes a toggle choice from the dialog built by showComponentPicker: the tapped IconEntry
 * becomes the gesture's icon, label and value, with MODE_KEY 1.
 */
package com.welridor.views;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welridor.adapter.SettingFunctionAdapter;
import com.welridor.helper.GestureLibraryManager;
import com.welridor.model.IconEntry;
import com.welridor.util.SystemUtils;

final class ToggleItemClickListener implements AdapterView.OnItemClickListener {
    final SelectItemCreateGestureActivity activity;
    final SettingFunctionAdapter adapter;
    final Dialog dialog;

    ToggleItemClickListener(
            SelectItemCreateGestureActivity activity,
            SettingFunctionAdapter adapt,
            Dialog dlg) {
        this.activity = activity;
        this.adapter = adapt;
        this.dialog = dlg;
    }

    public final void onItemClick(AdapterView parentAdapter, View view, int position, long id) {
        IconEntry entry = (IconEntry) this.adapter.getItem(position);

        if (this.activity.mode == 1) {
            Intent intent = new Intent(this.activity.getApplicationContext(), CreateGestureActivity.class);
            intent.putExtra("BITMAP_TRANFER_KEY", SystemUtils.drawableToBytes(entry.icon));
            // The label puts Open before the entry name while the stored value is the bare name,
            // so an entry named Flashlight gives the label Open Flashlight and the value
            // Flashlight.
            intent.putExtra("GESTURE_NAME_KEY", "Open " + entry.name);
            intent.putExtra("GESTURE_VALUE_PREFERRENCES_KEY", entry.name);
            intent.putExtra("MODE_KEY", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent);
        } else {
            // Edit mode renames the gesture under the activity's gestureName with the same label,
            // value and MODE_KEY; other modes save nothing.
            if (this.activity.mode == 2) {
                GestureLibraryManager.getInstance().renameGesture(this.activity.gestureName, "Open " + entry.name, entry.name, 1, this.activity.context);
            }
        }

        // The dialog is closed before the activity finishes so it does not outlive the window it
        // belongs to.
        this.dialog.dismiss();
        this.activity.finish();
    }
}
