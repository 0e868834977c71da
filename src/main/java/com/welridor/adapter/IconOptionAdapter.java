/*
 * Shows a List of IconEntry options in item_grid_select_for_create_gestures cells, each with an
 * icon and a name. New cells cache their views in an IconOptionViewHolder tag, and recycled cells
 * reuse it.
 */
package com.welridor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridor.action.R;
import com.welridor.model.IconEntry;

import java.util.List;

public final class IconOptionAdapter extends BaseAdapter {

	public Context context;
	public List options;
	IconOptionViewHolder holder;

	public IconOptionAdapter(Context context, List options) {
		this.context = context;
		this.options = options;
	}

	@Override
	public int getCount() {
		return options.size();
	}

	@Override
	public Object getItem(int position) {
		return options.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (view == null) {
			holder = new IconOptionViewHolder();
			// Passing the parent with false applies the parent's layout params without attaching
			// the cell, which the adapter's caller does itself.
			view = inflater.inflate(
					R.layout.item_grid_select_for_create_gestures, parent,
					false);

			holder.icon = (ImageView) view.findViewById(R.id.ic_option);
			holder.name = (TextView) view.findViewById(R.id.option_name);

			view.setTag(holder);
		} else {
			holder = (IconOptionViewHolder) view.getTag();
		}

		// Every element must be an IconEntry; any other type throws ClassCastException here.
		IconEntry entry = (IconEntry) options.get(position);
		holder.icon.setImageDrawable(entry.icon);
		holder.name.setText(entry.name);

		return view;
	}

}
