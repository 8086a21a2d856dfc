/*
 * Binds a list of doctors available for booking. Each row loads the avatar through ImageLoader and
 * fills in the name, title id, introduction, consultation count, online minutes and hospital. Each
 * row has two tap targets. The head area opens ReservationDateActivity with the doctor's name,
 * title id and id. The info area opens UserDoctorInfoActivity with the same id as user_id. Rows
 * are recycled through a ViewHolder, and both listeners are set again on each bind, so they refer
 * to the current position.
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

import com.gr.jiujiu.R;
import com.gr.jiujiu.ReservationDateActivity;
import com.gr.jiujiu.UserDoctorInfoActivity;
import com.gr.model.bean.ReservationDoctorBean;
import com.gr.utils.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ReservationDoctorLvAdapter extends BaseAdapter {
	private Context context;
    private List<ReservationDoctorBean> lists;
    private ImageLoader imageLoader;

	/**
	 * The arguments are the list first, then the context.
	 */
	public ReservationDoctorLvAdapter(List<ReservationDoctorBean> lists,Context context) {
		super();
		this.lists=lists;
		this.context=context;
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
		if (convertView==null){
			holder=new ViewHolder();
			convertView= LayoutInflater.from(context).inflate(R.layout.item_reservation_listview, null);
			holder.ll_head=(LinearLayout) convertView.findViewById(R.id.ll_reservation_doctorHead);
			holder.ll_info=(LinearLayout) convertView.findViewById(R.id.ll_reservation_doctorInfo);
			holder.iv_head=(ImageView) convertView.findViewById(R.id.iv_reservation_head);
			holder.tv_name=(TextView) convertView.findViewById(R.id.tv_reservation_docName);
			holder.tv_id=(TextView) convertView.findViewById(R.id.tv_reservation_docId);
			holder.tv_introduce=(TextView) convertView.findViewById(R.id.tv_reservation_introduce);
			holder.tv_number=(TextView) convertView.findViewById(R.id.tv_reservation_hospital);
			holder.tv_onlineTime=(TextView) convertView.findViewById(R.id.tv_reservation_online);
			// tv_number is looked up twice, and this later lookup wins, so it ends bound to the
			// number view while tv_hospital gets the hospital view.
			holder.tv_number=(TextView) convertView.findViewById(R.id.tv_reservation_number);
			holder.tv_hospital=(TextView) convertView.findViewById(R.id.tv_reservation_hospital);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// The avatar URL is loaded asynchronously into the recycled ImageView.
		imageLoader.displayImage(lists.get(position).getAvatar(),holder.iv_head);
		holder.tv_name.setText(lists.get(position).getDoctor_name());
		holder.tv_id.setText(lists.get(position).getTitle_id());
		holder.tv_introduce.setText(lists.get(position).getIntroduce());
		// The count is wrapped as 已接诊N位, so 12 gives 已接诊12位; the online time becomes 在线N分钟 in the
		// same way.
		holder.tv_number.setText("已接诊"+lists.get(position).getAdmissions_count()+"位");
		holder.tv_onlineTime.setText("在线"+lists.get(position).getOnline_time()+"分钟");
		// The hospital view shows the value of getRedundancy.
		holder.tv_hospital.setText(lists.get(position).getRedundancy());
		LogUtils.i(lists.get(position).getId());

		// The head area leads to booking; docId carries the same id that the info area sends as
		// user_id.
		holder.ll_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,ReservationDateActivity.class);
				intent.putExtra("docName",lists.get(position).getDoctor_name());
				intent.putExtra("titleId",lists.get(position).getTitle_id());
				intent.putExtra("docId",lists.get(position).getId());
				context.startActivity(intent);
			}
		});
 		holder.ll_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,UserDoctorInfoActivity.class);
                intent.putExtra("user_id",lists.get(position).getId());
                context.startActivity(intent);
            }
        });
		return convertView;
	}
	private class ViewHolder{
		private LinearLayout ll_info,ll_head;
		private ImageView iv_head;
		private TextView tv_name,tv_id,tv_introduce,tv_hospital,tv_number,tv_onlineTime;
	}
}
