/*
 * Shows a List of AppInfo objects as item_app rows, each with the app's label and icon. On first
 * use a row is inflated and its views are cached in an AppViewHolder stored as the row's tag.
 * Recycled rows reuse that holder instead of looking the views up again.
 */
package com.welridor.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welridor.action.R;
import com.welridor.model.AppInfo;

import java.util.List;

public final class AppListAdapter extends BaseAdapter {

	public Context context;
	public List apps;
	/**
	 * This single field is reassigned on every getView call, so it holds only the holder of the
	 * row being bound.
	 */
	AppViewHolder holder;
	public String tag = "Doe";

	public AppListAdapter(Context context, List apps) {
		this.context = context;
		this.apps = apps;
		Log.d(tag, "" + apps.size());
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids move when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (view == null) {
			holder = new AppViewHolder();
			// A null parent means the root layout params of item_app are not applied.
			view = inflater.inflate(R.layout.item_app, null);
			holder.nameView = (TextView) view.findViewById(R.id.appName);
			holder.iconView = (ImageView) view.findViewById(R.id.iconApp);
			view.setTag(holder);
		} else {
			holder = (AppViewHolder) view.getTag();
		}

		AppInfo application = (AppInfo) apps.get(position);
		Log.d(tag, "" + application.label);

		// String concatenation turns a null label into the text "null" instead of throwing.
		holder.nameView.setText("" + application.label);
		holder.iconView.setImageDrawable(application.icon);

		return view;
	}
}
