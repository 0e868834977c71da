/*
 * Handles the confirm button of a delete-all dialog: it asks the shared GestureLibraryManager to
 * delete every gesture, then shows a short toast that reports success or failure.
 */
package com.welridor.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import com.welridor.action.R;
import com.welridor.helper.GestureLibraryManager;

final class MainDeleteAllListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainDeleteAllListener(MainActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Context context;
        Resources resources;
        int stringId;

        // deleteAllGestures reports its outcome as a boolean, and only the message differs: true
        // gives all_gesture_deleted, false gives error_delete_gesture.
        if (GestureLibraryManager.getInstance().deleteAllGestures(this.activity.getApplicationContext())) {
            context = this.activity.getApplicationContext();
            resources = this.activity.getResources();
            stringId = R.string.all_gesture_deleted;
        } else {
            context = this.activity.getApplicationContext();
            resources = this.activity.getResources();
            stringId = R.string.error_delete_gesture;
        }

        Toast.makeText(context, resources.getString(stringId), Toast.LENGTH_SHORT).show();
    }
}
