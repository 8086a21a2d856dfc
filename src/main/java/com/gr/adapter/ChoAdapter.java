/*
 * Lists doctors to choose from, each row showing an avatar, a line combining name, title and
 * department, the hospital, and a set of tag views. Rows reuse their views through a ViewHolder
 * kept in the view's tag. On every bind the tag container is rebuilt from the doctor's treat
 * array.
 */
package com.gr.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gr.customview.CircleImageView;
import com.gr.customview.TagLayout;
import com.gr.jiujiu.R;
import com.gr.model.bean.ChoBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 选择医生
 */
public class ChoAdapter extends BaseAdapter {
	private List<ChoBean.ListBean> list;
	private Context context;
	private ImageLoader imageLoader;

	public ChoAdapter(Context context, List<ChoBean.ListBean> list) {
		this.context = context;
		this.list = list;
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_clinic_question_cho, null);
			holder.civ_head = (CircleImageView) convertView
					.findViewById(R.id.civ_cho_head);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_cho_name);
			holder.tv_hospital = (TextView) convertView
					.findViewById(R.id.tv_cho_hospital);
			holder.tag_layout = (TagLayout) convertView.findViewById(R.id.gv_cho_tag);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Padding is applied on every bind, including for recycled rows.
		holder.tag_layout.setPadding(10, 10, 10, 10);
		// 复用的条目先清掉旧标签
		holder.tag_layout.removeAllViews();
		// An empty array leaves no tags; a null array would throw at the length check.
		String[] treat = list.get(position).getTreat();
		// One styled, centred TextView is created per tag. Views are not reused, so a doctor with
		// 4 tags adds 4 new views on each bind.
		for (int i = 0; i < treat.length; i++) {
			TextView tView = new TextView(context);
			tView.setText(treat[i]);
			tView.setBackgroundResource(R.drawable.background_clinic_question_tag);
			tView.setTextColor(context.getResources().getColor(
					R.color.txt_gray_dark));
			tView.setPadding(0, 10, 10, 10);
			tView.setGravity(Gravity.CENTER);
			holder.tag_layout.addView(tView);
		}

		imageLoader.displayImage(list.get(position).getAvatar(), holder.civ_head);
		// For example, realname "A", title "B" and department "C" give "A  B  C", with two spaces
		// between each part.
		holder.tv_name.setText(list.get(position).getRealname()
				+ "  " + list.get(position).getTitle() + "  "
				+ list.get(position).getDepartment());
		holder.tv_hospital.setText(list.get(position).getHospital());
		return convertView;
	}

	private class ViewHolder {
		private CircleImageView civ_head;// 头像
		private TextView tv_name;// 名字
		private TextView tv_hospital;// 医院
		private TagLayout tag_layout;
	}
}
