/*
 * Shows EmrLeft items as a single-selection column. The row at selectedPosition gets a white
 * background with black text, and every other row gets light gray with dark gray text. Each item's
 * isDo flag shows or hides the row's icon. Callers move the highlight with setSelectedPosition and
 * swap the whole list with updateEmrLeft, which refreshes the view.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.bean.EmrLeft;

import java.util.List;

public class EmrLeftAdapter extends BaseAdapter {
	private Context context;
	private List<EmrLeft> datas;
	/**
	 * -1 matches no position, so no row is highlighted until a caller sets one.
	 */
	private int selectedPosition = -1;// 选中的位置
	private boolean isdo;

	public class ViewHolder {
		public LinearLayout ll_item;
		public TextView tv_item;
		public ImageView iv_item;
	}

	public EmrLeftAdapter(Context context, List<EmrLeft> datas) {
		this.context = context;
		this.datas = datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * This does not call notifyDataSetChanged itself. The highlight moves only on the next redraw.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public void updateEmrLeft(List<EmrLeft> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	/**
	 * Resources.getColor(int) is deprecated, which is why the warning is suppressed.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		final ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_emr_left, null);
			vh.tv_item = (TextView) convertView.findViewById(R.id.tv_emr_item);
			vh.iv_item = (ImageView) convertView.findViewById(R.id.iv_emr_item);
			vh.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_emr_item);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Both branches set background and text color, so a recycled row never keeps the old
		// selection styling.
		if (selectedPosition == position) {
			vh.ll_item.setBackgroundColor(context.getResources().getColor(
					R.color.txt_white));
			vh.tv_item.setTextColor(context.getResources().getColor(R.color.txt_black));
		} else {
			vh.ll_item.setBackgroundColor(context.getResources().getColor(
					R.color.txt_gray_light));
			vh.tv_item.setTextColor(context.getResources().getColor(R.color.txt_gray_dark));
		}
		if(datas.get(position).isDo()) {
			vh.iv_item.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the icon's space, so item text stays aligned whether or not the icon
			// shows.
			vh.iv_item.setVisibility(View.INVISIBLE);
		}
		vh.tv_item.setText(datas.get(position).getItemName());
		return convertView;
	}

}
