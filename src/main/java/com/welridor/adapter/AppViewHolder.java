/*
 * Caches one app row's name and icon views so that binding skips repeated findViewById lookups.
 */
package com.welridor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class AppViewHolder {
	TextView nameView;
	ImageView iconView;
}
