/*
 * Shows recently used hospitals, each with an image, name, a line on what share of patients chose
 * it, and a button that opens its appraisal screen. Row views are recycled through a ViewHolder
 * stored in the view's tag, and the button listener is set again on every bind.
 */
package com.gr.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.jiujiu.HospitalAppraiseShowActivity;
import com.gr.jiujiu.R;
import com.gr.model.bean.HospitalLatelyBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 选择医院
 */
public class ChooseHospitalHlvAdapter extends BaseAdapter {
	private Context context;
	private List<HospitalLatelyBean> lists;
	private ImageLoader imageLoader;

	public ChooseHospitalHlvAdapter(Context context,
			List<HospitalLatelyBean> lists) {
		this.context = context;
		this.lists = lists;
		imageLoader = ImageLoader.getInstance();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_hlv_choose_hospital, null);
			holder.iv_head = (ImageView) convertView
					.findViewById(R.id.iv_item_hlv_choose_hospital_head);
			holder.btn_appraise = (Button) convertView
					.findViewById(R.id.btn_item_hlv_choose_hospital_appraise);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_item_hlv_choose_hospital_name);
			holder.tv_value = (TextView) convertView
					.findViewById(R.id.tv_item_hlv_choose_hospital_percent);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The image loader fetches by URL and places the result into the recycled ImageView.
		imageLoader.displayImage(lists.get(position).getImage(),
				holder.iv_head);
		holder.tv_name.setText(lists.get(position).getName());
		// For example, max "60" and ser "X" give "60%患者选择X".
		holder.tv_value.setText(lists.get(position).getMax()
				+ "%患者选择" + lists.get(position).getSer());
		// The listener is replaced on each bind, so a recycled button opens the hospital for its
		// current position and not an earlier one.
		holder.btn_appraise.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						HospitalAppraiseShowActivity.class);
				// The appraisal screen is keyed by the hospital id, and the name is passed along
				// for display.
				intent.putExtra("hospital_id", lists.get(position).getId());
				intent.putExtra("hospital_name", lists.get(position).getName());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private ImageView iv_head;// 头像
		private TextView tv_name;// 名字
		private TextView tv_value;// 选择人数
		private Button btn_appraise;// 评论页面
	}
}
