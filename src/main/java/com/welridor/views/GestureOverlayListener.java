/*
 * Tracks each stroke drawn on CreateGestureActivity's overlay, so that activity.gesture holds only
 * an accepted stroke for SaveGestureClickListener to store. Starting a stroke clears the previous
 * gesture, colours the save button as enabled and detaches the activity's performed listener. When
 * the stroke ends, the overlay's gesture is taken. A short one is dropped, the button is greyed
 * again while index is below 3, and the overlay is cleared.
 */
package com.welridor.views;

import android.gesture.GestureOverlayView;
import android.view.MotionEvent;

import com.welridor.action.R;

final class GestureOverlayListener implements GestureOverlayView.OnGestureListener {
    final CreateGestureActivity activity;

    GestureOverlayListener(CreateGestureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGestureStarted(GestureOverlayView overlay, MotionEvent event) {
        this.activity.gesture = null;
        this.activity.saveButton.setBackgroundColor(this.activity.getResources().getColor(R.color.bt_next_enable));
        this.activity.gestureOverlay.removeOnGesturePerformedListener(this.activity.performedListener);
    }

    @Override
    public final void onGesture(GestureOverlayView overlay, MotionEvent event) {
    }

    @Override
    public final void onGestureEnded(GestureOverlayView overlay, MotionEvent event) {
        this.activity.gesture = overlay.getGesture();
        // Strokes that are too short are discarded
        if (this.activity.gesture.getLength() < 120.0f) {
            this.activity.gesture = null;
            if (this.activity.index < 3) {
                this.activity.saveButton.setBackgroundColor(this.activity.getResources().getColor(R.color.bt_next_disable));
            }
            overlay.clear(false);
        }
    }

    @Override
    public final void onGestureCancelled(GestureOverlayView overlay, MotionEvent event) {
    }
}
