/*
 * Static device actions: posting a persistent notification, opening recents through the hidden
 * status bar service, opening a web address, rendering a Drawable to PNG bytes, creating the
 * gesture file, locking the screen and switching silent mode. The class keeps no state; it works
 * through Context services and the my_setting_pre preferences shared with PrefsUtil. When a
 * permission is missing, lockScreen and toggleRingerMode show an overlay dialog whose buttons hand
 * off to this package's click listeners.
 */
package com.welridor.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;

import com.welridor.action.R;
import com.welridor.reciver.AdminReceiver;
import com.welridor.views.FingerOffActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SystemUtils {

	@SuppressWarnings("deprecation")
	public static Notification showHiddenNotification(Context context) {
		long when = System.currentTimeMillis();
		// Posts a minimum-priority notification with id 10 on the "default" channel and returns it.
		NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(
				context, "default").setSmallIcon(R.drawable.ic_hiden_notifycation)
				.setWhen(when).setPriority(NotificationCompat.PRIORITY_MIN);
		Notification notification = mNotifyBuilder.build();
		// These flags keep the notification in place when the user clears notifications.
		notification.flags = Notification.FLAG_ONGOING_EVENT
				| Notification.FLAG_NO_CLEAR;
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(10, notification);
		return notification;
	}

	public static void toggleRecentApps()
			throws RemoteException, ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException, InvocationTargetException {
		// Gets the binder registered as statusbar from the hidden ServiceManager by reflection; a
		// missing class or method surfaces as one of the declared exceptions.
		Class<?> serviceManagerClass = Class.forName("android.os.ServiceManager");
		Method getService = serviceManagerClass.getMethod("getService", String.class);
		IBinder retbinder = (IBinder) getService.invoke(serviceManagerClass,
				"statusbar");
		// The binder's interface descriptor names the interface class. Its first nested class is
		// taken as the Stub, whose asInterface turns the binder into the proxy that
		// toggleRecentApps is invoked on.
		Class<?> statusBarClass = Class.forName(retbinder.getInterfaceDescriptor());
		Object statusBarObject = null;
		Class<?> stubClass = statusBarClass.getClasses()[0];
		Method asInterface = stubClass.getMethod("asInterface", IBinder.class);
		statusBarObject = asInterface.invoke(null, retbinder);
		Method toggle = statusBarClass.getMethod("toggleRecentApps");
		toggle.setAccessible(true);
		toggle.invoke(statusBarObject);
	}

	public static void openUrl(Context ctx, String url) {
		String httpUrl = "http://";
		if (!url.startsWith("http://") && !url.startsWith("https://"))
			url = httpUrl + url;
		// Open browser
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}
	
	public static byte[] drawableToBytes(Drawable img) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// A drawable with no intrinsic size reports -1, so each side is raised to at least 1 (a
		// 1x1 bitmap) to keep createBitmap from throwing.
		int width = img.getIntrinsicWidth();
		if (width <= 0)
			width = 1;
		int height = img.getIntrinsicHeight();
		if (height <= 0)
			height = 1;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// Stretches the drawable over the whole bitmap and leaves the new bounds set on the
		// caller's Drawable.
		img.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		img.draw(canvas);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		Log.d("Utils", "drawableToBitmap");
		return stream.toByteArray();
	}
	
	public static void hideNotification(Context cntxt) {
		NotificationManager notificationManager = (NotificationManager) cntxt
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(102);
		PrefsUtil.setBooleanPref(cntxt, "notifycation_on",
				false);
	}
	public static boolean createGestureFile() {
		// The path matches ActionConfig.gestureDir. The method returns true only when the file was
		// absent and no IOException was raised; an existing file gives false.
		File gestureFile = new File(Environment.getExternalStorageDirectory(),
				"/qickopen/gestures");
		if(!gestureFile.exists()){
			try {
				gestureFile.getParentFile().mkdirs();
				gestureFile.createNewFile();
				return true;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;
	}
	public static void lockScreen(Context context) {
		// Reads support_finger directly from my_setting_pre, false when unset. When it is set,
		// locking goes to FingerOffActivity.
		boolean support = context.getSharedPreferences("my_setting_pre", 0).getBoolean("support_finger", false);
		if(support) {
			Intent intent = new Intent(context, FingerOffActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			ComponentName me = new ComponentName(context, AdminReceiver.class);
			DevicePolicyManager dpm = (DevicePolicyManager) context
					.getSystemService(Context.DEVICE_POLICY_SERVICE);
			// lockNow is called only while AdminReceiver is an active admin. Otherwise a prompt is
			// shown whose OK opens EnableAdminActivity, and this call does not lock.
			if (dpm.isAdminActive(me)) {
				dpm.lockNow();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(context,
				        R.style.MaterialDialogTheme);
				builder.setTitle(context.getResources().getString(
						R.string.device_admin_request));
				builder.setMessage(context.getResources().getString(
						R.string.notify_admin_permission));
				builder.setCancelable(true);
				builder.setPositiveButton("OK", new EnableAdminClickListener(context));
				builder.setNegativeButton("Cancel", new DismissClickListener());
				AlertDialog dialog = builder.create();
				Window window = dialog.getWindow();
		        WindowManager.LayoutParams wlp = window.getAttributes();

		        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		        params.copyFrom(wlp);
		        // Width is 280dp in pixels (560px at density 2.0), and height wraps the content;
		        // the other copied attributes are kept.
		        params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, context.getResources().getDisplayMetrics());
		        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		        
		        window.setAttributes(params);
		        // The system alert type lets the dialog appear without an Activity window.
		        window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
				dialog.show();
			}
		}
	}
	@SuppressLint("NewApi") public static boolean toggleRingerMode(final Context context) {
		NotificationManager notificationManager =
		        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// On N and later without policy access, a non-cancelable prompt is shown. The method does
		// not wait for it and still tries the ringer change below.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
		        !notificationManager.isNotificationPolicyAccessGranted()) {
		        	AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MaterialDialogTheme);
			        builder.setMessage(R.string.grant_access_notify_permission);
			        builder.setCancelable(false)
			                .setPositiveButton("OK", new OpenPolicySettingsListener(context))
			                .setNegativeButton("Cancel", new NoOpClickListener());
			        AlertDialog dialog = builder.create();
			        Window window = dialog.getWindow();
			        WindowManager.LayoutParams wlp = window.getAttributes();

			        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			        params.copyFrom(wlp);
			        params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, context.getResources().getDisplayMetrics());
			        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			        
			        window.setAttributes(params);
			        window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
					dialog.show();
		        
		}
		try {
			AudioManager audioService = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			// Any non-silent mode, vibrate included, becomes silent, and silent becomes normal.
			if (audioService.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
				audioService.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			} else {
				audioService.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			}
			return true;
		} catch (final Exception e) {
			return false;
		}
	}
}
