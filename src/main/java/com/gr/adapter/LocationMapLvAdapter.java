/*
 * Shows a list of strings, one per item_text_lv row, and recycles rows through a ViewHolder tag.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gr.jiujiu.R;

import java.util.List;

/**
 * 地图搜索的下拉提示：每行一个地点名。
 */
public class LocationMapLvAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The caller's list, kept by reference: the screen can replace its contents and call
	 * notifyDataSetChanged to show new suggestions without building a new adapter.
	 */
	private List<String> keyList;

	public LocationMapLvAdapter(Context context, List<String> keyList) {
		this.context = context;
		this.keyList = keyList;
	}

	@Override
	public int getCount() {
		return keyList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the raw string, so a click handler can read the chosen place name straight from
		// the adapter.
		return keyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_text_lv, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_text_lv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_name.setText(keyList.get(position));
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_name;
	}
}
