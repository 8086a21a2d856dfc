/*
 * Turns each GiftListBean into one line that joins the username and the gift name around " 送出 ".
 * It uses the same item_live_living_text row layout as the chat list, and rows are recycled
 * through a ViewHolder tag.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.bean.LiveChatGiftBean;

import java.util.List;

/**
 * 直播间礼物：每行“用户名 送出 礼物名”。
 */
public class LiveLivingGiftAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, so gifts the caller appends appear after notifyDataSetChanged.
	 */
	private List<LiveChatGiftBean.GiftListBean> lists;

	public LiveLivingGiftAdapter(Context context, List<LiveChatGiftBean.GiftListBean> lists) {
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
			convertView = View.inflate(context, R.layout.item_live_living_text, null);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_item_live_living_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		LiveChatGiftBean.GiftListBean item = lists.get(position);
		// Because this is plain concatenation, a null username or gift name is shown as the text
		// "null".
		holder.tv_content.setText(item.getUsername() + " 送出 " + item.getGift_name());
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_content;
	}
}
