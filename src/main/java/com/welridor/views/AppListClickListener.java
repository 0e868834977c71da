/*
 * Handles a tap on an entry of the app list in SelectItemCreateGestureActivity and turns the
 * chosen app into a gesture target. With activity mode 1 it starts CreateGestureActivity and
 * passes the app's icon bytes, an "Open <label>" name and the package name. With mode 2 it points
 * the activity's existing gestureName at the app instead, with type 0. In both cases it closes the
 * app dialog and finishes the activity.
 */
package com.welridor.views;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welridor.helper.GestureLibraryManager;
import com.welridor.model.AppInfo;
import com.welridor.util.SystemUtils;

final class AppListClickListener implements AdapterView.OnItemClickListener {
    final SelectItemCreateGestureActivity activity;

    AppListClickListener(SelectItemCreateGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The item is looked up by position in listAdapter, which LoadAppsTask builds from
        // activity.entries.
        AppInfo app = (AppInfo) this.activity.listAdapter.getItem(position);
        Intent i;
        if (this.activity.mode == 1) {
            i = new Intent(this.activity.getApplicationContext(), CreateGestureActivity.class);
            i.putExtra("BITMAP_TRANFER_KEY", SystemUtils.drawableToBytes(app.icon));
            i.putExtra("GESTURE_NAME_KEY", "Open " + app.label);
            i.putExtra("GESTURE_VALUE_PREFERRENCES_KEY", app.packageName);
            i.putExtra("MODE_KEY", 0);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(i);
        } else if (this.activity.mode == 2) {
            GestureLibraryManager.getInstance().renameGesture(this.activity.gestureName, "Open " + app.label, app.packageName, 0, this.activity.context);
        }
        if (this.activity.appDialog.isShowing()) {
            this.activity.appDialog.dismiss();
        }
        this.activity.finish();
    }
}
