/*
 * Long-press action for the floating button. It posts notification 102, whose tap starts
 * FakeGSService with "notifycation_on" false, sets that preference to true, then stops GSService
 * so the button disappears until the notification brings it back. The notification is built one of
 * three ways by platform level: a reflective setLatestEventInfo call before Honeycomb,
 * NotificationCompat without a channel before Oreo, and NotificationCompat on a "default" channel
 * from Oreo on.
 */
package com.welridor.gsservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.welridor.action.R;
import com.welridor.util.PrefsUtil;

import java.lang.reflect.Method;

final class NotificationPoster implements Runnable {
	final GSService service;

	NotificationPoster(GSService gsService) {
		this.service = gsService;
	}

	@Override
	public final void run() {
		Context appContext = service.context;
		Intent intent = new Intent(appContext, FakeGSService.class);
		intent.putExtra("notifycation_on", false);
		// FLAG_CANCEL_CURRENT cancels any earlier pending intent with request code 0 for this
		// intent, so the tap delivers the current extras.
		PendingIntent contentIntent = PendingIntent.getService(appContext, 0,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		NotificationManager notificationManager = ((NotificationManager) appContext
				.getSystemService(Context.NOTIFICATION_SERVICE));
		Notification localNotification;
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			localNotification = new Notification();
			localNotification.icon = R.drawable.ic_gesture_white_24dp;// Icon
			try {
				localNotification.flags |= Notification.FLAG_AUTO_CANCEL;
				localNotification.defaults |= Notification.DEFAULT_SOUND;
				localNotification.defaults |= Notification.DEFAULT_VIBRATE;
				// setLatestEventInfo is looked up by reflection; if that fails, the warning is
				// logged and the notification is still posted with only its icon, flags and
				// defaults set.
				Method setLatestEventInfo = localNotification.getClass()
						.getMethod("setLatestEventInfo", Context.class,
								CharSequence.class, CharSequence.class,
								PendingIntent.class);
				setLatestEventInfo.invoke(localNotification, appContext,
						appContext.getResources().getString(R.string.app_name),
						appContext.getResources()
								.getString(R.string.noti_gesture),
						contentIntent);
			} catch (Exception e) {
				Log.w("Utils", "Method not found", e);
			}
		} else {
			NotificationCompat.Builder builder;
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
				builder = new NotificationCompat.Builder(appContext)
						.setContentTitle(
								appContext.getResources().getString(
										R.string.app_name))
						.setContentText(
								appContext.getResources().getString(
										R.string.noti_gesture))
						.setOngoing(true)
						.setSmallIcon(R.drawable.ic_gesture_white_24dp)
						.setContentIntent(contentIntent);
			else {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					String name = appContext.getResources().getString(
										R.string.app_name);
					String description = appContext.getResources().getString(
							R.string.noti_gesture);
					int importance = NotificationManager.IMPORTANCE_DEFAULT;
					// Creating a channel whose id already exists leaves a single "default"
					// channel, so repeated long presses do not add channels.
					NotificationChannel channel = new NotificationChannel(
							"default", name, importance);
					channel.setDescription(description);
					notificationManager = appContext
							.getSystemService(NotificationManager.class);
					notificationManager.createNotificationChannel(channel);
				}

				builder = new NotificationCompat.Builder(appContext, "default")
						.setContentTitle(
								appContext.getResources().getString(
										R.string.app_name))
						.setContentText(
								appContext.getResources().getString(
										R.string.noti_gesture))
						.setSmallIcon(R.drawable.ic_gesture_white_24dp)
						.setContentIntent(contentIntent)
						.setPriority(Notification.PRIORITY_DEFAULT);

			}
			localNotification = builder.build();
			// AUTO_CANCEL removes the notification when it is tapped, and ONGOING_EVENT keeps it
			// from being swiped away.
			localNotification.flags |= (Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT);
		}
		notificationManager
				.notify(102, localNotification);
		PrefsUtil.setBooleanPref(appContext, "notifycation_on", true);
		// Stopping GSService runs its onDestroy, which removes the overlay button and clears
		// "quick_access_float".
		service.stopSelf();

	}
}
