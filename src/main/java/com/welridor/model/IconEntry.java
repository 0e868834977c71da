/*
 * Pairs a display name with a Drawable icon, both passed to the constructor.
 */
package com.welridor.model;

import android.graphics.drawable.Drawable;

public final class IconEntry {

	public String	name;
	public Drawable	icon;

	public IconEntry(String name, Drawable icon) {
		this.name = name;
		this.icon = icon;
	}

}
