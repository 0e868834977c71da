/*
 * Drags, snaps and clicks the floating button by writing straight into GSService's fields.
 * ACTION_DOWN records the start positions, arms the long press and stops the dim timer.
 * ACTION_MOVE moves the window, and cancels the long press once horizontal travel passes 10
 * pixels. ACTION_UP re-arms the dim timer and may snap the button to an edge. If the finger moved
 * at most 10 pixels horizontally, it also sends message 1 to ServiceHandler after the tap timeout.
 * Each first-time hint toast is guarded by its own preference flag.
 */
package com.welridor.gsservice;

import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.welridor.action.R;
import com.welridor.util.PrefsUtil;

final class FloatTouchListener implements View.OnTouchListener {
	final GSService service;

	FloatTouchListener(GSService gsService) {
		this.service = gsService;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// MOVE works out the new position from both the window start and the raw touch start:
			// start x 100, touch 300 and finger now at 350 give x 150.
			service.startX = service.layoutParams.x;
			service.startY = service.layoutParams.y;
			service.touchRawX = event.getRawX();
			service.touchRawY = event.getRawY();
			service.floatButton.setImageResource(R.drawable.ic_tool_show);
			service.handler.postDelayed(service.longPressTask,
					ViewConfiguration.getLongPressTimeout());
			// Removing the pending dim keeps the icon bright while the finger is down.
			service.handler.removeCallbacks(service.dimTask);
			break;
		}

		case MotionEvent.ACTION_MOVE:
			if (!PrefsUtil.getBooleanPref(service.context, "message2")) {
				PrefsUtil.setBooleanPref(service.context, "message2", true);
				Toast.makeText(service.context,
						service.getResources().getString(R.string.noti_gesture_longpress),
						Toast.LENGTH_LONG).show();
			}
			// Only horizontal travel cancels the long press, so a purely vertical drag of any
			// length still lets longPressTask fire.
			if (Math.abs(event.getRawX() - service.touchRawX) > 10.0F) {
				// move too much.
				service.handler.removeCallbacks(service.longPressTask);
			}

			service.layoutParams.x = service.startX
					+ (int) (event.getRawX() - service.touchRawX);
			service.layoutParams.y = service.startY
					+ (int) (event.getRawY() - service.touchRawY);
			// savedX and savedY are static, so a later GSService instance and RecognitionWindow
			// reuse this position.
			service.savedX = service.layoutParams.x;
			service.savedY = service.layoutParams.y;
			try {
				service.windowManager.updateViewLayout(service.floatButton,
						service.layoutParams);
			} catch (Exception e) {
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			service.handler.removeCallbacks(service.longPressTask);
			service.handler.postDelayed(service.dimTask, service.hideDelay);
			break;

		case MotionEvent.ACTION_UP:
			service.handler.removeCallbacks(service.longPressTask);
			// Dropping a click message that is still queued from an earlier tap leaves at most one
			// pending click after a quick second tap.
			service.handler.removeMessages(1);
			service.handler.postDelayed(service.dimTask, service.hideDelay);
			if (service.edgeSnap) {
				int screenWidth = service.getApplicationContext().getResources()
						.getDisplayMetrics().widthPixels;
				// Snaps to x = screenWidth/2 or -screenWidth/2, for example 540 or -540 on a
				// 1080-pixel screen. The side depends on where the finger lifted relative to
				// screenWidth/2 minus half the button width.
				if (event.getRawX() > screenWidth / 2 - service.floatButton.getWidth()
						/ 2) {
					service.savedX = screenWidth / 2;
				} else {
					service.savedX = -screenWidth / 2;
				}
				service.layoutParams.x = service.savedX;
			}
			try {
				service.windowManager.updateViewLayout(service.floatButton,
						service.layoutParams);
			} catch (Exception e) {
				e.printStackTrace();
			}
			long now = System.currentTimeMillis();
			Log.d("GSService", "Move click: "
					+ Math.abs(event.getRawX() - service.touchRawX));
			if (Math.abs(event.getRawX() - service.touchRawX) <= 10.0F) {
				// ServiceHandler acts on message 1 only while clickPending is false.
				service.clickPending = false;
				Message message = service.handler.obtainMessage();
				message.what = 1;
				service.handler.sendMessageDelayed(message,
						ViewConfiguration.getTapTimeout());
			}
			service.lastClickTime = now;

			if (!PrefsUtil.getBooleanPref(service.context, "message")) {
				PrefsUtil.setBooleanPref(service.context, "message", true);
				Toast.makeText(service.context,
						service.getResources().getString(R.string.noti_gesture_longpress),
						Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}

		// Returning true consumes every event, so this view keeps getting the rest of the gesture
		// sequence.
		return true;
	}
}
