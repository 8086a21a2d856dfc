/*
 * Lists UserHomeWebBean entries by name in one-text rows, using the same item_text_lv layout and
 * view id as PublicAdapter. Row views are recycled through a ViewHolder stored in the tag, and ids
 * are positions.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.bean.UserHomeWebBean;

import java.util.List;

/**
 * 个人主页的入口列表：每行一个入口名，点击由页面按其 url 跳转。
 */
public class UserHomeWebNlvAdapter extends BaseAdapter {
	private Context context;
	private List<UserHomeWebBean> lists;

	/**
	 * The list comes first and the context second, the reverse of PublicAdapter's constructor.
	 */
	public UserHomeWebNlvAdapter(List<UserHomeWebBean> lists, Context context) {
		this.context = context;
		this.lists = lists;
	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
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
		// The name is overwritten on each bind, so a recycled row never shows a stale entry.
		holder.tv_name.setText(lists.get(position).getName());
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_name;
	}
}
