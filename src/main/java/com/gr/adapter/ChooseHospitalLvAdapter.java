/*
 * Lists nearby hospitals, showing image, name, a featured keyword with its percentage, distance,
 * and a count of how many people chose it. Each row has two tap targets: one opens the hospital's
 * appraisals, the other opens its info screen. The coordinates given to the constructor are stored
 * unchanged and passed only to that info screen. Row views are recycled through a ViewHolder kept
 * in the view's tag, and both listeners are set again on every bind so they capture the current
 * position.
 */
package com.gr.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.jiujiu.HospitalAppraiseShowActivity;
import com.gr.jiujiu.HospitalInfoActivity;
import com.gr.jiujiu.R;
import com.gr.model.bean.HospitalNearByEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 选择医院
 */
public class ChooseHospitalLvAdapter extends BaseAdapter {
	private Context context;
	private List<HospitalNearByEntity> lists;
	private ImageLoader imageLoader;
	/**
	 * These are fixed when the adapter is built and are sent only as extras to the info screen,
	 * never used to compute the distances shown.
	 */
	private double lng, lat;

	public ChooseHospitalLvAdapter(Context context,
			List<HospitalNearByEntity> lists, double lng, double lat) {
		this.context = context;
		this.lists = lists;
		// The constructor takes lng before lat, so callers must keep that order or the two values
		// end up swapped.
		this.lat = lat;
		this.lng = lng;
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_lv_choose_hospital, null);
			holder = new ViewHolder();
			holder.iv_head = (ImageView) convertView
					.findViewById(R.id.iv_item_lv_choose_hospital_head);
			holder.tv_number = (TextView) convertView
					.findViewById(R.id.tv_item_lv_choose_hospital_number);
			holder.tv_distance = (TextView) convertView
					.findViewById(R.id.tv_item_lv_choose_hospital_distance);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.tv_item_lv_choose_hospital_name);
			holder.tv_key = (TextView) convertView
					.findViewById(R.id.tv_item_lv_choose_hospital_key);
			holder.tv_value = (TextView) convertView
					.findViewById(R.id.tv_item_lv_choose_hospital_value);
			holder.ll_info = (LinearLayout) convertView
					.findViewById(R.id.ll_item_lv_choose_hospital_info);
			holder.ll_appraise = (LinearLayout) convertView
					.findViewById(R.id.ll_item_lv_choose_hospital_apraise);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		imageLoader.displayImage(lists.get(position).getImage(),
				holder.iv_head);
		holder.tv_name.setText(lists.get(position).getName());
		// The keyword text here is the same score_ser value that also ends the count line below.
		holder.tv_key.setText(lists.get(position).getScore_ser());
		// For example, a score_max of "85" is shown as "85%".
		holder.tv_value.setText(lists.get(position).getScore_max() + "%");
		// The distance is shown as stored, with "km" appended, e.g. "2.3km"; it is not converted
		// or rounded.
		holder.tv_distance.setText(lists.get(position).getDistance() + "km");
		// For example, score_sum "120" and score_ser "X" give "已有120人选择X".
		holder.tv_number.setText("已有" + lists.get(position).getScore_sum()
				+ "人选择" + lists.get(position).getScore_ser());
		// The appraisal screen gets both the id and the name, matching the extras used by the
		// recent-hospital list.
		holder.ll_appraise.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						HospitalAppraiseShowActivity.class);
				intent.putExtra("hospital_id", lists.get(position).getId());
				intent.putExtra("hospital_name", lists.get(position).getName());
				context.startActivity(intent);
			}
		});
		// The info screen gets the hospital id together with the stored coordinates, not the
		// hospital's own location.
		holder.ll_info.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, HospitalInfoActivity.class);
				intent.putExtra("hospital_id", lists.get(position).getId());
				intent.putExtra("lng", lng);
				intent.putExtra("lat", lat);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private ImageView iv_head;// 头像
		private TextView tv_name;// 名字
		private TextView tv_number;// 几人选择
		private TextView tv_distance;// 距离
		private TextView tv_key;// 特色词
		private TextView tv_value;// 数值
		private LinearLayout ll_appraise, ll_info;
	}
}
