/*
 * Stores the current stroke as one of three samples when the save button on CreateGestureActivity
 * is pressed. Each press with an accepted gesture adds it to the shared gesture library under key.
 * It also writes the name and mode as JSON under the same key in PREFERENCES_OPEN_APP, marks the
 * matching indicator and advances activity.index. The third save finishes the activity.
 * GestureOverlayListener sets activity.gesture, and this class consumes it.
 */
package com.welridor.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.welridor.action.R;
import com.welridor.helper.GestureLibraryManager;
import com.welridor.model.NamedValue;
import com.google.gson.Gson;

final class SaveGestureClickListener implements View.OnClickListener {
    final CreateGestureActivity activity;
    final String key;
    final String name;
    final int mode;
    final ViewGroup gesturesIndiContainer;

    SaveGestureClickListener(CreateGestureActivity activity, String key, String name, int mode, ViewGroup indicatorContainer) {
        this.activity = activity;
        this.key = key;
        this.name = name;
        this.mode = mode;
        gesturesIndiContainer = indicatorContainer;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.index < 3) {
            // There is no accepted stroke yet, for example because a too-short one was dropped, so
            // the press is ignored.
            if (this.activity.gesture == null) {
                return;
            }
            this.activity.gestureOverlay.clear(false);
            GestureLibraryManager.getInstance().addGesture(this.key, this.activity.gesture);
            // The gesture is cleared so that a second press without a new stroke does nothing.
            this.activity.gesture = null;
            Context applicationContext = this.activity.getApplicationContext();
            NamedValue data = new NamedValue(name, mode);
            SharedPreferences.Editor editor = applicationContext.getSharedPreferences("PREFERENCES_OPEN_APP", 0).edit();
            String json = new Gson().toJson(data);
            Log.d("JD", "saveModeOpen mode " + json);
            // The same JSON is written again for every sample; name and mode are final, so all
            // three writes are identical.
            editor.putString(this.key, json);
            editor.commit();
            // Mark the indicator of the gesture sample just recorded
            int id = gesturesIndiContainer.getChildAt(this.activity.index).getId();
            ((Button) this.activity.findViewById(id)).setBackgroundColor(this.activity.getResources().getColor(R.color.bt_indicator));
            if (this.activity.index < 3) {
                this.activity.saveButton.setBackgroundColor(this.activity.getResources().getColor(R.color.bt_next_disable));
            }
            if (this.activity.index <= 1) {
                this.activity.gestureOverlay.startAnimation(AnimationUtils.loadAnimation(this.activity.getApplicationContext(), R.anim.slide_out_right_to_left));
            }
            // Worked flow: the saves at index 0 and 1 slide the overlay out, and the save at index
            // 1 relabels the button "Done". The save at index 2 raises index to 3 and finishes the
            // activity.
            if (this.activity.index == 1) {
                this.activity.saveButton.setText("Done");
            }
            this.activity.index = this.activity.index + 1;
            if (this.activity.index == 3) {
                this.activity.finish();
            }
        }
    }
}
