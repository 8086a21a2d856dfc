/*
 * Binds private-message conversation entries, in list order, to rows with the other party's
 * avatar, nickname, last message text and last time. Rows are recycled: the first inflate caches
 * the child views in a ViewHolder kept as the view tag. Each bind overwrites all four fields, so
 * nothing from a previous item remains.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gr.customview.CircleImageView;
import com.gr.jiujiu.R;
import com.gr.model.bean.MessageListEntity;
import com.gr.utils.ImageOptHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 消息页的私信列表：每行对方头像、昵称、最后一条内容和时间。
 */
public class MessageListLvAdapter extends BaseAdapter {
	private Context context;
	private List<MessageListEntity.DataEntity.ListEntity> lists;

	public MessageListLvAdapter(List<MessageListEntity.DataEntity.ListEntity> lists, Context context) {
		this.lists = lists;
		this.context = context;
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
			convertView = View.inflate(context, R.layout.item_message_list_lv, null);
			holder.civ_avatar = (CircleImageView) convertView.findViewById(R.id.civ_item_message_list_avatar);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_message_list_name);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_item_message_list_content);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_item_message_list_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The entry is fetched once and used for all four fields.
		MessageListEntity.DataEntity.ListEntity item = lists.get(position);
		// The avatar is loaded with the options from ImageOptHelper.getAvatarOptions().
		// displayImage works asynchronously and fills the circle view when the image arrives.
		ImageLoader.getInstance().displayImage(item.getAvatar(), holder.civ_avatar, ImageOptHelper.getAvatarOptions());
		holder.tv_name.setText(item.getNickname());
		holder.tv_content.setText(item.getContent());
		holder.tv_time.setText(item.getLast_time());
		return convertView;
	}

	private class ViewHolder {
		private CircleImageView civ_avatar;
		private TextView tv_name;
		private TextView tv_content;
		private TextView tv_time;
	}
}
