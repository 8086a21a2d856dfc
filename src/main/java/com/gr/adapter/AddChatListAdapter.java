/*
 * Backs a ListView with one row per AddChatBean, showing its name and mobile number. getView
 * inflates item_add_chat_list only when no recycled row is offered, and it stores the two
 * TextViews in a ViewHolder tag so that later binds only reset the text.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.bean.AddChatBean;

import java.util.List;

/**
 * 选择聊天对象：每行一个好友的名字和手机号。
 */
public class AddChatListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, so entries the caller changes appear after notifyDataSetChanged, and the
	 * list's size drives getCount.
	 */
	private List<AddChatBean> lists;

	public AddChatListAdapter(Context context, List<AddChatBean> lists) {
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
			convertView = View.inflate(context, R.layout.item_add_chat_list, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_add_chat_name);
			holder.tv_mobile = (TextView) convertView.findViewById(R.id.tv_item_add_chat_mobile);
			convertView.setTag(holder);
		} else {
			// A recycled row already carries the holder that was tagged onto it when the row was
			// first created.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_name.setText(lists.get(position).getName());
		holder.tv_mobile.setText(lists.get(position).getMobile());
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_name;
		private TextView tv_mobile;
	}
}
