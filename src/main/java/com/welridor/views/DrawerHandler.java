/*
 * Handler for the messages that DrawerSettingActivity's seek bars post with a delay: what 1 for
 * the float size and what 2 for the gesture size. Both cases stop the gesture service and then
 * start the fake service through GestureServiceController, using the activity's context. Any other
 * code is ignored.
 */
package com.welridor.views;

import android.os.Handler;
import android.os.Message;

import com.welridor.helper.GestureServiceController;

final class DrawerHandler extends Handler {
    final DrawerSettingActivity activity;

    DrawerHandler(DrawerSettingActivity activity) {
        this.activity = activity;
    }

    // Restarts the service so that a changed size setting takes effect
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                GestureServiceController.stopGestureService(this.activity.context);
                GestureServiceController.startFakeService(this.activity.context);
                return;
            case 2:
                GestureServiceController.stopGestureService(this.activity.context);
                GestureServiceController.startFakeService(this.activity.context);
                return;
            default:
                return;
        }
    }
}
