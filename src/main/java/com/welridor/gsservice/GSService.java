/*
 * Foreground service that shows a draggable floating button in an overlay window when overlay
 * permission is granted. Its package-visible fields are shared state: FloatTouchListener writes
 * positions and touch origins, ServiceHandler handles the click message, NotificationPoster runs
 * as the long-press task, and IconDimmer swaps in the dim icon after hideDelay ms. The static
 * savedX, savedY, edgeSnap and hideDelay outlive instances, so restarts and RecognitionWindow
 * reuse the last position. The "quick_access_float" preference records whether the button is
 * showing.
 */
package com.welridor.gsservice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.welridor.action.R;
import com.welridor.util.PrefsUtil;
import com.welridor.util.SystemUtils;

public class GSService extends Service
{

	/**
	 * Stays null when overlay permission is missing, because onCreate then builds nothing.
	 */
	android.view.WindowManager.LayoutParams layoutParams;
	long startTime = 0;
	public static int savedX;
	public static int savedY = 100;
	public static boolean edgeSnap = false;
	final private float moveSlop = 10; // movement threshold in pixels for a click
	WindowManager windowManager;
	ImageView floatButton;
	int clickState = 1;
	int startX;
	int startY;
	float touchRawX;
	float touchRawY;
	boolean clickPending = false;
	Handler handler = new ServiceHandler(this);
	Runnable longPressTask = new NotificationPoster(this);
	long lastClickTime;
	Runnable dimTask = new IconDimmer(this);
	Context context;
	public static int hideDelay = 3000;

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		context = this;
		boolean allow = true;
		// From Android 6.0 on, an overlay needs the user's permission; without it no button is
		// added and no touch listener is attached.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			if (!Settings.canDrawOverlays(this))
			{
				allow = false;
			}
		}
		if (allow)
		{
			Log.d("GSService", "OverLayButton create");
			edgeSnap = PrefsUtil.getBooleanPref(this, "plug_float_to_edge");
			int viewSize = PrefsUtil.getFloatViewSizePref(this,
					"key_size_float");
			// With edge snapping, the start x is half the screen width, the same right-edge value
			// FloatTouchListener snaps to.
			if (edgeSnap)
				savedX = getApplicationContext().getResources()
						.getDisplayMetrics().widthPixels / 2;
			windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

			floatButton = new ImageView(this);
			floatButton.setImageResource(R.drawable.ic_tool_show);
			layoutParams = new WindowManager.LayoutParams(viewSize, viewSize,
					Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
							: WindowManager.LayoutParams.TYPE_PHONE,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					PixelFormat.TRANSLUCENT);
			floatButton.setLayoutParams(layoutParams);

			layoutParams.x = savedX;
			layoutParams.y = savedY;
			// setAlpha(int) takes 0 to 255, so a stored value of 55 gives alpha 200, and larger
			// stored values make the button more transparent.
			floatButton.setAlpha(255 - PrefsUtil.getFloatViewSizePref(this,
					"key_size_gesture"));
			windowManager.addView(floatButton, layoutParams);
			// Dims an untouched button after hideDelay ms, 3000 by default.
			handler.postDelayed(dimTask, hideDelay);
			floatButton.setOnTouchListener(new FloatTouchListener(this));
			PrefsUtil.setBooleanPref(this, "quick_access_float", true);
			PrefsUtil.setBooleanPref(this, "notifycation_on", false);
		}

	}

	@Override
	public void onDestroy()
	{
		stopForeground(true);
		Log.d("GSService", "onDestroy service");
		// floatButton is null when overlay permission was refused, and then there is no view to
		// remove.
		if (floatButton != null)
			windowManager.removeView(floatButton);
		PrefsUtil.setBooleanPref(this, "quick_access_float", false);
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		startForeground(10, SystemUtils.showHiddenNotification(this));
		// Once this service is in the foreground, the restart helper is stopped, and START_STICKY
		// asks the system to recreate this service if it is killed.
		stopService(new Intent(this, FakeGSService.class));
		return START_STICKY;
	}
}
