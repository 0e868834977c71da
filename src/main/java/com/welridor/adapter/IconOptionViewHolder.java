package com.welridor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one option cell, found once and stored in the cell's tag.
 */
public final class IconOptionViewHolder {
	ImageView icon;
	TextView name;
}
