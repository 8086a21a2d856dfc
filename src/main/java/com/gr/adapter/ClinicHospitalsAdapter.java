/*
 * Lists ClinicDoctor rows with avatar, name, title, hospital plus department, and price. Each bind
 * builds an Intent for ClinicQuestionActivity that carries the doctor's name, avatar, cost, clinic
 * id and title. The intent is then either launched or returned as the host activity's result,
 * depending on is_enter, and the host activity finishes after either branch. clear empties the
 * shared list in place and refreshes.
 */
package com.gr.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gr.customview.CircleImageView;
import com.gr.jiujiu.ClinicDoctorActivity;
import com.gr.jiujiu.ClinicQuestionActivity;
import com.gr.jiujiu.R;
import com.gr.model.bean.ClinicDoctor;
import com.gr.utils.ImageOptHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 医生诊室列表（免费/收费）：头像、名字、职称、医院科室和价格。点一行带上医生信息去提问；is_enter 为 "1" 时（从提问页进来选医生）
 * 改为把医生作为结果交回，两种情况都关闭诊室页。
 */
public class ClinicHospitalsAdapter extends BaseAdapter {
	private Context context;
	private List<ClinicDoctor> lists;
	private Activity activity;
	/**
	 * Compared by calling equals on the constant "1", so a null value takes the launch branch.
	 */
	private String is_enter;

	public ClinicHospitalsAdapter(Context context, List<ClinicDoctor> lists, Activity activity, String is_enter) {
		this.context = context;
		this.lists = lists;
		this.activity = activity;
		this.is_enter = is_enter;
	}

	/**
	 * 清空当前列表（切换免费/收费时用）
	 */
	public void clear() {
		// Clears the caller's own list, because the constructor kept the same reference.
		lists.clear();
		notifyDataSetChanged();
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
			convertView = View.inflate(context, R.layout.item_clinic_hospital, null);
			holder.civ_head = (CircleImageView) convertView.findViewById(R.id.civ_item_clinic_hospital_head);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_item_clinic_hospital_name);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_item_clinic_hospital_title);
			holder.tv_hospital = (TextView) convertView.findViewById(R.id.tv_item_clinic_hospital_hospital);
			holder.tv_cost = (TextView) convertView.findViewById(R.id.tv_item_clinic_hospital_cost);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final ClinicDoctor doctor = lists.get(position);
		ImageLoader.getInstance().displayImage(doctor.getAvatar(), holder.civ_head,
				ImageOptHelper.getDoctorAvatarOptions());
		holder.tv_name.setText(doctor.getName());
		holder.tv_title.setText(doctor.getTitle());
		// Hospital and department share one TextView, joined by two spaces.
		holder.tv_hospital.setText(doctor.getHospital() + "  " + doctor.getDepartment());
		// The cost is appended after the yuan sign exactly as getCost returns it, with no number
		// formatting.
		holder.tv_cost.setText("￥" + doctor.getCost());
		// The listener is replaced on each bind and captures this row's doctor, so a recycled row
		// never acts on the doctor it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ClinicQuestionActivity.class);
				intent.putExtra("name", doctor.getName());
				intent.putExtra("head", doctor.getAvatar());
				intent.putExtra("price", doctor.getCost());
				intent.putExtra("clinic_id", doctor.getClinic_id());
				intent.putExtra("title", doctor.getTitle());
				if ("1".equals(is_enter)) {
					// The result code CHOOSE_DOCTOR_RESULT marks this answer for the activity that
					// asked for it. The intent carries the same extras as in the launch case.
					activity.setResult(ClinicDoctorActivity.CHOOSE_DOCTOR_RESULT, intent);
				} else {
					activity.startActivity(intent);
				}
				// Comes after setResult, so the result is set before the activity closes.
				activity.finish();
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private CircleImageView civ_head;
		private TextView tv_name;
		private TextView tv_title;
		private TextView tv_hospital;
		private TextView tv_cost;
	}
}
