/*
 * Lists one week's reminder items, each with its text and an optional picture. Rows are recycled
 * through a ViewHolder kept in the view tag.
 */
package com.gr.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.model.bean.PregnancyRecordWeekBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 孕期记录里某一周的各条提醒：文字和配图（没有图则隐藏）。点击由 PregnancyRecordWeekOutAdapter 处理。
 */
public class PregnancyRecordWeekInAdapter extends BaseAdapter {
	private Context context;
	private List<PregnancyRecordWeekBean.DataEntity.ContentEntity> lists;

	public PregnancyRecordWeekInAdapter(List<PregnancyRecordWeekBean.DataEntity.ContentEntity> lists, Context context) {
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
			convertView = View.inflate(context, R.layout.item_pregnancy_record_lv_in, null);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_item_pregnancy_record_in_content);
			holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_item_pregnancy_record_in_img);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PregnancyRecordWeekBean.DataEntity.ContentEntity item = lists.get(position);
		holder.tv_content.setText(item.getContent());
		// TextUtils.isEmpty treats null and "" the same way. An item without a picture URL hides
		// the image view with GONE, which frees its space instead of leaving a blank area.
		if (TextUtils.isEmpty(item.getImg_url())) {
			holder.iv_img.setVisibility(View.GONE);
		} else {
			// Visibility is set back to VISIBLE explicitly, because a recycled row may have been
			// hidden for an earlier item without a picture. The loader then fills the view
			// asynchronously.
			holder.iv_img.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(item.getImg_url(), holder.iv_img);
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_content;
		private ImageView iv_img;
	}
}
