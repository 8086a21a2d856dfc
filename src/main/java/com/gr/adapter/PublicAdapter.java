/*
 * Shows Public entries by name, one text row each, and recycles row views through a ViewHolder
 * kept in the tag. Item ids are just the positions.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.bean.Public;

import java.util.List;

/**
 * 地址选择（省、市、区县）：每行一个地名。
 */
public class PublicAdapter extends BaseAdapter {
	private Context context;
	private List<Public> areas;

	public PublicAdapter(Context context, List<Public> areas) {
		this.context = context;
		this.areas = areas;
	}

	@Override
	public int getCount() {
		return areas.size();
	}

	@Override
	public Object getItem(int position) {
		return areas.get(position);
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
			// Uses the single-text row layout item_text_lv, the same layout and view id
			// UserHomeWebNlvAdapter uses.
			convertView = View.inflate(context, R.layout.item_text_lv, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_text_lv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The text is overwritten on every bind, so a recycled row shows the name of the entry at
		// this position.
		holder.tv_name.setText(areas.get(position).getName());
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_name;
	}
}
