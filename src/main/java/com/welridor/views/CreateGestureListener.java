/*
 * Receives gestures finished on a GestureOverlayView for CreateGestureActivity, but its callback
 * body is empty, so a performed gesture triggers nothing here.
 */
package com.welridor.views;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;

final class CreateGestureListener implements GestureOverlayView.OnGesturePerformedListener {
    final CreateGestureActivity activity;
    CreateGestureListener(CreateGestureActivity activity) {
        this.activity = activity;
    }

    public final void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
    }
}
