/*
 * Binds a list of Doctor records to rows that show the avatar, name, title, hospital and
 * department, plus a follow icon drawn by MessageUtils.isFollow from the record's is_relation
 * string. Tapping the avatar opens UserDoctorInfoActivity with the doctor's id under "user_id".
 * Tapping the icon sends the toggle request through attention, going through a confirmation dialog
 * first when is_relation is "1". The adapter keeps the caller's list reference and flips
 * is_relation in it after a successful request. Each holder records its bound position so that
 * replies arriving after a row is recycled leave the new row alone.
 */
package com.gr.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.gr.customview.CircleImageView;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.jiujiu.UserDoctorInfoActivity;
import com.gr.model.api.UserAPI;
import com.gr.model.bean.Doctor;
import com.gr.utils.ImageOptHelper;
import com.gr.utils.MessageUtils;
import com.gr.volley.VolleyInterface;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public class DoctorAdapter extends BaseAdapter {
	private Context context;
	private List<Doctor> doctors;
	private ImageLoader imageLoader;

	public class ViewHolder {
		public CircleImageView titleIcon; // 头像
		public TextView name; // 姓名
		public TextView title;
		public TextView hospital; // 医院
		public TextView department; // 科室
		public ImageView isAttention;
		private ProgressBar pb_load;
		/**
		 * Position this holder is bound to right now. Request callbacks compare it with their own
		 * position before touching views.
		 */
		private int position;
	}

	public DoctorAdapter(Context context, List<Doctor> datas) {
		this.context = context;
		doctors = datas;
		imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		// Reads the list the caller passed in. The caller's changes appear only after
		// notifyDataSetChanged.
		return doctors.size();
	}

	@Override
	public Object getItem(int position) {
		return doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		final ViewHolder vh;
		// Views are looked up once per inflated row. Recycled rows carry their holder in the tag.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = View.inflate(context,
					R.layout.item_doctor_attention, null);
			vh.titleIcon = (CircleImageView) convertView
					.findViewById(R.id.civ_doctorlist_icon);
			vh.name = (TextView) convertView
					.findViewById(R.id.tv_doctorlist_name);
			vh.title = (TextView) convertView
					.findViewById(R.id.tv_doctorlist_title);
			vh.hospital = (TextView) convertView
					.findViewById(R.id.tv_doctorlist_hospital);
			vh.department = (TextView) convertView
					.findViewById(R.id.tv_doctorlist_department);
			vh.isAttention = (ImageView) convertView
					.findViewById(R.id.iv_doctorlist_isattention);
			vh.pb_load = (ProgressBar) convertView.findViewById(R.id.pb_doctorlist_attentionload);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// A recycled row may still show the spinner from another position's pending request, so
		// the icon is reset to visible on every bind.
		vh.position = position;
		vh.pb_load.setVisibility(View.GONE);
		vh.isAttention.setVisibility(View.VISIBLE);
		vh.name.setText(doctors.get(position).getName());
		vh.hospital.setText(doctors.get(position).getHospital());
		vh.title.setText(doctors.get(position).getTitle());
		vh.department.setText(doctors.get(position).getDepartment());
		imageLoader.displayImage(doctors.get(position).getAvatar(),
				new ImageViewAware(vh.titleIcon),
				ImageOptHelper.getDoctorAvatarOptions());

		// Icon state is recomputed from is_relation on every bind, so a value flipped in onSuccess
		// shows when the row is bound again.
		MessageUtils.isFollow(context, vh.isAttention, doctors.get(position)
				.getIs_relation());

		vh.titleIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						UserDoctorInfoActivity.class);
				intent.putExtra("user_id", doctors.get(position).getId());
				context.startActivity(intent);
			}

		});

		final ViewHolder holder = vh;
		vh.isAttention.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// Both MyApplication flags are cleared on every icon tap, before any dialog or
				// request.
				MyApplication.isloading = false;
				MyApplication.iscache = false;
				// "1" leads to the dialog that asks whether to cancel following this person. Any
				// other value sends the request at once.
				if ("1".equals(doctors.get(position).getIs_relation())) {
					attentionDialog(position, holder);
				} else {
					attention(position, holder);
				}

			}
		});

		return convertView;
	}

	/**
	 * Sends one toggle request. The spinner replaces the follow icon until onSuccess or onError
	 * swaps them back.
	 */
	private void attention(final int position, final ViewHolder vh) {
		vh.pb_load.setVisibility(View.VISIBLE);
		vh.isAttention.setVisibility(View.GONE);
		UserAPI.handleAttention(context, doctors.get(position).getId(),
				new VolleyInterface(context, VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {

					@Override
					public void onSuccess(String result) {
						// Only "0" and "1" are flipped, and any other value is left as is. The
						// data is updated before the position check, so the list stays correct
						// even when the row now shows someone else.
						if ("0".equals(doctors.get(position).getIs_relation())) {
							doctors.get(position).setIs_relation("1");
						} else if ("1".equals(doctors.get(position)
								.getIs_relation())) {
							doctors.get(position).setIs_relation("0");
						}
						// The row was reused for another doctor, so its views belong to that
						// binding and must not change.
						if (vh.position != position) {
							return;
						}
						vh.pb_load.setVisibility(View.GONE);
						vh.isAttention.setVisibility(View.VISIBLE);
						MessageUtils.isFollow(context, vh.isAttention,
								doctors.get(position).getIs_relation());
					}

					@Override
					public void onError(VolleyError error) {
						// A failed request brings the unchanged icon back.
						if (vh.position == position) {
							vh.pb_load.setVisibility(View.GONE);
							vh.isAttention.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	/**
	 * The positive slot carries the "取消" label and only dismisses. The negative slot, "确定",
	 * dismisses and then sends the toggle for the same position and holder.
	 */
	protected void attentionDialog(final int position, final ViewHolder holder) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("是否取消对此人的关注？");
		builder.setTitle("注意");
		builder.setPositiveButton("取消",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						attention(position, holder);
					}
				});
		builder.create().show();
	}


}
