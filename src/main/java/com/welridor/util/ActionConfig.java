/*
 * Static tables of labels and drawable ids for the switch toggles and the actions, plus the
 * gesture file path on external storage. Each label array matches its icon array index by index:
 * five toggles and seven actions.
 */
package com.welridor.util;

import android.os.Environment;

import com.welridor.action.R;

public final class ActionConfig {

	/**
	 * Built the same way as the path in SystemUtils.createGestureFile, so the two must be kept the
	 * same.
	 */
	public static final String gestureDir = Environment.getExternalStorageDirectory()
			+ "/qickopen/gestures";

	public static final String[] toggleLabels = { "On/Off GPS", "On/Off Wifi",
			"On/Off Bluetooh", "On/Off 3G", "On/Off Sound" };

	public static final Integer[] toggleIcons = { R.drawable.ic_gps_white,
			R.drawable.ic_wifi_white, R.drawable.ic_bluetooth_white,
			R.drawable.ic_mobi_data_white, R.drawable.ic_speaker_white
			};

	public static final String[] actionLabels = new String[] {
			"Open Application", "Switch System Setting", "Open Internet address",
			"Lock Screen", "Open recent task", "Quick Call", "Quick SMS" };

	public static final int[] actionIcons = new int[] {
			R.drawable.ic_open_app, R.drawable.ic_setting2, R.drawable.ic_internet,
			R.drawable.ic_lock, R.drawable.ic_recent, R.drawable.ic_phone,
			R.drawable.ic_sms };

}
