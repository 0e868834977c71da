/*
 * Supplies drawer list rows. Each row is a recycled view or one inflated from drawer_list_item,
 * and its icon and title are filled from the DrawerItem at that position. The adapter keeps a
 * reference to the caller's list rather than a copy, so every call reads the list's current size
 * and contents.
 */
package com.welridor.drawer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridor.action.R;
import com.welridor.drawer.model.DrawerItem;

import java.util.ArrayList;

public final class DrawerAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Raw list: getView casts each element it reads to DrawerItem, so any other element type
	 * throws ClassCastException.
	 */
	private ArrayList items;

	public DrawerAdapter(Context cntxt, ArrayList drawerItems) {
		this.context = cntxt;
		this.items = drawerItems;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView = convertView;
		// A new row is inflated only when no recycled view is passed in; a reused row has its icon
		// and title overwritten below.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			itemView = mInflater.inflate(R.layout.drawer_list_item, null);
		}
		ImageView imgIcon = (ImageView) itemView.findViewById(R.id.icon);
		imgIcon.setImageResource(((DrawerItem) this.items.get(position)).iconRes);
		TextView lblTitle = (TextView) itemView.findViewById(R.id.title);
		lblTitle.setText(((DrawerItem) this.items.get(position)).title);

		return itemView;
	}
}
