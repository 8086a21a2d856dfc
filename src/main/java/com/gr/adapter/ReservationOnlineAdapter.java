/*
 * Shows PieceItem.ScheduleBean entries as cells, each with an image loaded from the entry's
 * img_url and its title. Cell views are recycled through a ViewHolder kept in the tag, and item
 * ids are the positions.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.bean.PieceItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 在线预约的项目宫格：每格项目图标和名称，点击由页面弹出预约窗。
 */
public class ReservationOnlineAdapter extends BaseAdapter {
	private Context context;
	private List<PieceItem.ScheduleBean> lists;

	public ReservationOnlineAdapter(Context context, List<PieceItem.ScheduleBean> lists) {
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
			convertView = View.inflate(context, R.layout.item_reservation_online, null);
			holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_item_reservation_online_icon);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_item_reservation_online_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The image loader ties the request to this ImageView. When a recycled cell is rebound,
		// the newer URL is the one that ends up displayed.
		ImageLoader.getInstance().displayImage(lists.get(position).getImg_url(), holder.iv_icon);
		// The title is overwritten on each bind, so no text from the previous entry remains.
		holder.tv_title.setText(lists.get(position).getTitle());
		return convertView;
	}

	private class ViewHolder {
		private ImageView iv_icon;
		private TextView tv_title;
	}
}
