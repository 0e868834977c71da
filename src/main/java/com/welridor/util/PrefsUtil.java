/*
 * Reads and writes single values in the private (mode 0) preferences file my_setting_pre. Each
 * call fetches the preferences again. Setters commit synchronously, so the value is stored by the
 * time they return. Getters return a default for a missing key, and each getter has its own
 * default.
 */
package com.welridor.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.welridor.action.R;

public final class PrefsUtil {

	public static void setIntPref(Context cntxt, String prefsName, int value) {
		SharedPreferences settings = cntxt.getSharedPreferences(
				"my_setting_pre", 0);
		SharedPreferences.Editor edit = settings.edit();
		edit.putInt(prefsName, value);
		// commit blocks the calling thread until the write finishes.
		edit.commit();
	}

	public static void setBooleanPref(Context cntxt, String prefsName,
			boolean value) {
		SharedPreferences settings = cntxt.getSharedPreferences(
				"my_setting_pre", 0);
		SharedPreferences.Editor edit = settings.edit();
		edit.putBoolean(prefsName, value);
		edit.commit();
	}

	public static boolean getBooleanPref(Context cntxt, String prefsName) {
		SharedPreferences settings = cntxt.getSharedPreferences(
				"my_setting_pre", 0);
		boolean value = settings.getBoolean(prefsName, false);
		return value;
	}
	public static int getFloatViewSizePref(Context cntxt, String prefsName) {
		SharedPreferences settings = cntxt.getSharedPreferences(
				"my_setting_pre", 0);
		// A missing key falls back to the float_view_size integer resource, so the default follows
		// the resource configuration.
		int value = settings.getInt(prefsName, cntxt.getResources().getInteger(R.integer.float_view_size));
		return value;
	}
	public static int getIntPref(Context cntxt, String prefsName) {
		SharedPreferences settings = cntxt.getSharedPreferences(
				"my_setting_pre", 0);
		int value = settings.getInt(prefsName, 1);
		return value;
	}
	public static int getColorPref(Context cntxt, String prefsName) {
		SharedPreferences settings = cntxt.getSharedPreferences(
				"my_setting_pre", 0);
		// The default is parsed on every call; any stored value, even 0, takes its place.
		int defaultColor = Color.parseColor("#1eb470");
		int value = settings.getInt(prefsName, defaultColor);
		return value;
	}
}
