/*
 * Shows a List of IconEntry items as rows in item_list_setting_function_dialog, each with a name
 * and an icon; the row id is the position.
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

public final class SettingFunctionAdapter extends BaseAdapter {

	private final Context context;
	private final List functions;

	public SettingFunctionAdapter(Context context, List functions) {
		this.context = context;
		this.functions = functions;
	}

	@Override
	public int getCount() {
		return functions.size();
	}

	@Override
	public Object getItem(int position) {
		return functions.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A new row is inflated on every call and convertView is ignored, so rows are never
		// recycled.
		view = inflater.inflate(R.layout.item_list_setting_function_dialog, parent, false);

		TextView labelText = (TextView) view
				.findViewById(R.id.setting_function_name);
		ImageView iconFunction = (ImageView) view
				.findViewById(R.id.icon_setting_function);

		labelText.setText(((IconEntry) functions.get(position)).name);
		iconFunction.setImageDrawable(((IconEntry) functions.get(position)).icon);

		return view;
	}
}
