/*
 * StandOut floating window that is opened when the floating button is clicked. It hosts a gesture
 * overlay and matches drawn gestures against a library loaded from ActionConfig.gestureDir. It
 * then runs the action stored for the matching gesture name. Actions are stored as JSON NamedValue
 * entries in the "PREFERENCES_OPEN_APP" preferences: code picks the kind (app launch, system
 * toggle, URL, recent apps, lock, call or SMS) and name carries its argument. After an action
 * runs, or when the window is dismissed, every RecognitionWindow is closed and
 * GestureServiceController.startFakeService brings the button back. Outside full-screen mode,
 * optional shortcut buttons sit at the four edges and are handled by WindowClickListener.
 */
package com.welridor.gsservice;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.RemoteException;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.welridor.action.R;
import com.welridor.helper.GestureServiceController;
import com.welridor.model.NamedValue;
import com.welridor.standout.StandOutWindow;
import com.welridor.standout.constants.StandOutFlags;
import com.welridor.util.ActionConfig;
import com.welridor.util.PrefsUtil;
import com.welridor.util.SystemUtils;
import com.google.gson.Gson;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class RecognitionWindow extends StandOutWindow implements
		GestureOverlayView.OnGesturePerformedListener
{
	private GestureLibrary gestureLibrary;
	Context appContext;
	private View.OnClickListener shortcutClickListener = new WindowClickListener(
			this);

	/**
	 * Width is always the full screen. Height is the full screen with "full_screen" set, otherwise
	 * half, so a 1080x1920 display gives 1080x960. The window is placed at the button's last saved
	 * coordinates.
	 */
	@Override
	public final StandOutWindow.StandOutLayoutParams getParams(int id)
	{
		DisplayMetrics metrics = getApplicationContext().getResources()
				.getDisplayMetrics();
		int windowW = metrics.widthPixels;
		int windowH;
		if (PrefsUtil.getBooleanPref(this, "full_screen"))
		{
			windowH = metrics.heightPixels;
			return new StandOutLayoutParams(this, id, windowW, windowH,
					GSService.savedX, GSService.savedY);
		} else
		{
			windowH = metrics.heightPixels / 2;
			return new StandOutLayoutParams(this, id, windowW, windowH,
					GSService.savedX, GSService.savedY);
		}

	}

	@Override
	public final void createAndAttachView(FrameLayout frame)
	{
		Log.d("RecognitionWindow", "createAndAttachView");
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.gesture_float_recognition,
				frame, false);
		// appContext is set here and later used by actions and WindowClickListener, so they rely
		// on this method having run first.
		appContext = getApplicationContext();
		((GestureOverlayView) view.findViewById(R.id.gestures_overlay_float))
				.addOnGesturePerformedListener(this);
		((GestureOverlayView) view.findViewById(R.id.gestures_overlay_float))
				.setGestureStrokeType(GestureOverlayView.GESTURE_STROKE_TYPE_MULTIPLE);
		((GestureOverlayView) view.findViewById(R.id.gestures_overlay_float))
				.setGestureColor(PrefsUtil.getColorPref(appContext,
						"gesture_color"));
		frame.addView(view);
		ImageView button;
		int id = 1;
		if (PrefsUtil.getBooleanPref(this, "shortcut")
				&& !PrefsUtil.getBooleanPref(this, "full_screen"))
		{
			// gravities and drawables are paired by index: lock at the top, home at the bottom,
			// cancel on the left and recent on the right. Ids 1 to 4, in that order, tell the
			// click handler which button was pressed.
			int gravities[] =
			{ Gravity.TOP | Gravity.CENTER_HORIZONTAL,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
					Gravity.LEFT | Gravity.CENTER_VERTICAL,
					Gravity.RIGHT | Gravity.CENTER_VERTICAL, };
			int drawables[] =
			{ R.drawable.ic_lock_white_36dp, R.drawable.ic_home_white_36dp,
					R.drawable.ic_cancel_white_36dp,
					R.drawable.ic_recent_white, };
			for (int i = 0; i < drawables.length; i++)
			{
				button = new ImageView(this);
				button.setImageResource(drawables[i]);
				button.setId(id);
				button.setOnClickListener(shortcutClickListener);
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT, gravities[i]);
				// The bottom margin is 60 pixels against 20 on the other sides.
				params.setMargins(20, 20, 20, 60);
				frame.addView(button);
				button.setLayoutParams(params);
				id++;
			}
		}

		if (PrefsUtil.getBooleanPref(this, "full_screen"))
		{
			button = new ImageView(this);
			button.setImageResource(R.drawable.ic_cancel_white_36dp);
			// Id 10 tells the full-screen close button apart from shortcut ids 1 to 4.
			button.setId(10);
			button.setOnClickListener(shortcutClickListener);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT
							| Gravity.BOTTOM);
			params.setMargins(20, 20, 20, 100);
			frame.addView(button);
			button.setLayoutParams(params);
		}
		// the gesture library is reloaded every time the window is attached
		gestureLibrary = null;
		if (gestureLibrary == null)
		{
			// A missing gesture file is created through SystemUtils before the library loads it.
			File file = new File(ActionConfig.gestureDir);
			if (!file.exists())
			{
				SystemUtils.createGestureFile();
			}
			gestureLibrary = GestureLibraries
					.fromFile(ActionConfig.gestureDir);
			gestureLibrary.load();
		}
	}

	@Override
	public final boolean onDismiss()
	{
		// Closing the window restarts the fake service, which restores the floating button.
		StandOutWindow.closeAll(this, RecognitionWindow.class);
		GestureServiceController.startFakeService(this);
		return false;
	}

	@Override
	public final int getFlags()
	{
		return StandOutFlags.FLAG_KEEP_ON_SCREEN
				| StandOutFlags.FLAG_CLOSE_ON_TOUCH_OUTSIDE
				| StandOutFlags.FLAG_LAYOUT_IN_SCREEN
				| StandOutFlags.FLAG_NOT_FOCUSABLE
				| StandOutFlags.FLAG_TRANSLUCENT;
	}

	@Override
	public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture)
	{

		boolean performedDone = false;
		ArrayList<Prediction> predictions = null;
		// Only the first prediction scoring above 2.0 is used, and the loop breaks after it, so at
		// most one action runs per gesture.
		predictions = gestureLibrary.recognize(gesture);
		if (predictions == null
				|| (predictions != null && predictions.size() == 0))
		{
			Toast.makeText(this, "This gesture not registed!", Toast.LENGTH_SHORT).show();
			return;
		}

		for (Prediction prediction : predictions)
		{
			if (prediction.score > 2.0)
			{
				SharedPreferences preferences = getApplicationContext()
						.getSharedPreferences("PREFERENCES_OPEN_APP",
								Context.MODE_PRIVATE);

				String mode = preferences.getString(prediction.name, null);
				Log.d("VVT", "getModeOpen mode " + mode);
				Gson gson = new Gson();
				// Gson returns null for a null string, so a gesture name with no stored entry ends
				// up in the null check below.
				NamedValue namedValue = gson.fromJson(mode, NamedValue.class);
				if (namedValue == null) {
					Toast.makeText(
							this,
							"Action is not exist in database or error occur. Kindly register action for this gesture!",
							Toast.LENGTH_SHORT).show();
					return;
				}
				switch (namedValue.code) {
				case 0:
					Intent intent = getPackageManager()
							.getLaunchIntentForPackage(namedValue.name);
					if (intent != null)
						startActivity(intent);
					break;
				case 1:
				{
					Context context = getApplicationContext();
					Intent settingsIntent;
					// GPS, and mobile data on newer releases, open a settings screen through the
					// shared code after this chain. Wi-Fi, Bluetooth, sound and unknown names
					// break out directly.
					if ("On/Off GPS".equals(namedValue.name)) {
						settingsIntent = new Intent(
								Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					} else if ("On/Off Wifi".equals(namedValue.name)) {
						// enable is the inverse of the current state, so each gesture flips Wi-Fi.
						boolean enable = !((WifiManager) context
								.getSystemService(Context.WIFI_SERVICE))
								.isWifiEnabled();
						WifiManager wifiManager = (WifiManager) context
								.getApplicationContext().getSystemService(
										Context.WIFI_SERVICE);
						if (enable && !wifiManager.isWifiEnabled())
							wifiManager.setWifiEnabled(true);
						else if (!enable && wifiManager.isWifiEnabled())
							wifiManager.setWifiEnabled(false);
						break;
					} else if ("On/Off Bluetooh".equals(namedValue.name)) {
						BluetoothAdapter adapter = BluetoothAdapter
								.getDefaultAdapter();
						if (adapter == null) {
							Toast.makeText(context,
									" Device does not support Bluetooth",
									Toast.LENGTH_SHORT).show();
							break;
						}
						boolean enable = !adapter.isEnabled();
						BluetoothAdapter bluetoothAdapter = BluetoothAdapter
								.getDefaultAdapter();
						boolean enabled = bluetoothAdapter.isEnabled();
						if (enable && !enabled)
							bluetoothAdapter.enable();
						else if (!enable && enabled)
							bluetoothAdapter.disable();
						break;
					} else if ("On/Off 3G".equals(namedValue.name)) {
						// enable is true only when "mobile_data" is stored as something other than
						// 1. A missing setting reads as 1, so enable is then false.
						boolean enable = Settings.Secure.getInt(
								context.getContentResolver(), "mobile_data", 1) != 1;
						if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
							// older releases allow toggling mobile data through the hidden service
							try {
								ConnectivityManager connectivityManager = (ConnectivityManager) context
										.getSystemService(Context.CONNECTIVITY_SERVICE);
								Field serviceField = Class.forName(
										connectivityManager.getClass().getName())
										.getDeclaredField("mService");
								serviceField.setAccessible(true);
								Object connectivityService = serviceField
										.get(connectivityManager);
								Method setMobileDataEnabled = Class.forName(
										connectivityService.getClass().getName())
										.getDeclaredMethod("setMobileDataEnabled",
												boolean.class);
								setMobileDataEnabled.setAccessible(true);
								setMobileDataEnabled.invoke(connectivityService,
										enable);
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						}
						// After KitKat, the data usage settings screen is opened instead of
						// toggling mobile data directly.
						settingsIntent = new Intent();
						settingsIntent.setComponent(new ComponentName(
								"com.android.settings",
								"com.android.settings.Settings$DataUsageSummaryActivity"));
					} else {
						// Names that match none of the toggles do nothing.
						if ("On/Off Sound".equals(namedValue.name))
							SystemUtils.toggleRingerMode(context);
						break;
					}
					settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(settingsIntent);
					break;
				}
				case 5:
					// ACTION_CALL places the call directly instead of only opening the dialer.
					appContext
							.startActivity(new Intent(Intent.ACTION_CALL, Uri
									.parse("tel:" + namedValue.name))
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					break;
				case 4:
					SystemUtils.lockScreen(this);
					break;
				case 3:
					try {
						SystemUtils.toggleRecentApps();
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					} catch (NoSuchMethodException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					} catch (RemoteException e) {
						e.printStackTrace();
					}
					break;
				case 2:
					SystemUtils.openUrl(this, namedValue.name);
					break;
				case 6:
					// The sms: URI opens messaging with the number filled in.
					appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("sms:" + namedValue.name))
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
					break;

				default:
					Toast.makeText(this, "Unknow this action",
							Toast.LENGTH_SHORT).show();
					break;
				}
				// The early returns above for a missing action skip this, which leaves the window
				// open.
				StandOutWindow.closeAll(this, RecognitionWindow.class);
				GestureServiceController.startFakeService(this);
				
				performedDone = true;
				break;

			}

		}// end for
		// Reached when every prediction scores 2.0 or less.
		if (!performedDone)
			Toast.makeText(this, "This gesture not registed!", Toast.LENGTH_SHORT).show();
	}

}
