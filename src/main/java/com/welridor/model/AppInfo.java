package com.welridor.model;

import android.graphics.drawable.Drawable;

/**
 * Holds one installed app's label, package name and icon for listing.
 */
public final class AppInfo {

	/**
	 * App name
	 */
	public String	label;
	/**
	 * Package name of App
	 */
	public String	packageName;
	/**
	 * Icon of App
	 */
	public Drawable	icon;
	
	public int index;

}
