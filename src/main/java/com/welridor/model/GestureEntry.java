/*
 * Pairs a name with an Android Gesture; the no-argument constructor leaves both null.
 */
package com.welridor.model;

import android.gesture.Gesture;

public final class GestureEntry {

	public String	name;
	public Gesture	gesture;

	public GestureEntry() {}

	public GestureEntry(String name, Gesture gesture) {
		this.name = name;
		this.gesture = gesture;
	}

}
