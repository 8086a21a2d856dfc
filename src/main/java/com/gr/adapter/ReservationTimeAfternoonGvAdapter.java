/*
 * Renders afternoon time slots as a grid and books the tapped slot immediately. Slots whose state
 * is 1 are drawn as bookable and enabled; other states are disabled, and Android ignores taps on
 * disabled views. A tap sends doctor_id, schedule_id and the slot time through
 * ReservationAPI.setAppointment. On success it parses a ReservationUpBean, opens
 * ReservationSuccessActivity with the day, time, schedule and reservation id, and finishes the
 * host screen, so the context passed in must be an Activity.
 */
package com.gr.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gr.jiujiu.R;
import com.gr.jiujiu.ReservationSuccessActivity;
import com.gr.model.api.ReservationAPI;
import com.gr.model.bean.ReservationTimeBean;
import com.gr.model.bean.ReservationUpBean;
import com.gr.volley.VolleyInterface;

import java.util.List;

public class ReservationTimeAfternoonGvAdapter  extends BaseAdapter{

	/**
	 * Backs every count, item and click lookup, so it must be non-null; an empty list shows no
	 * slots.
	 */
	private List<ReservationTimeBean.DataEntity.AfternoonEntity> lists;
	private Context context;
	private String doctor_id;
	private String schedule_id;
	/**
	 * Passed through unchanged as the "intentDay" extra on success.
	 */
	private String intentDay;
	/**
	 * Shared by all rows and overwritten on each tap, so the success callback sends the time of
	 * the slot tapped most recently.
	 */
	private String time;
	private String reservation_id;
	private ReservationUpBean bean;
	
	public ReservationTimeAfternoonGvAdapter(List<ReservationTimeBean.DataEntity.AfternoonEntity> lists,Context context,String doctor_id,
			String schedule_id,String intentDay){
		this.lists = lists;
		this.context = context;
		this.doctor_id = doctor_id;
		this.schedule_id = schedule_id;
		this.intentDay = intentDay;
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

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Reuses a recycled cell's holder when one exists, so each branch below must reset every
		// property it changes.
		if(convertView == null){
			holder = new ViewHolder();
			// Inflated without a parent, so the grid sizes the cell itself.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_reservation_time_gv, null);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_reservation_item_time);
			convertView.setTag(holder);
		}else{
			holder= (ViewHolder)convertView.getTag();
		}
		// A state of 1 is the only value that makes a slot tappable; any other state takes the
		// disabled styling.
		if(lists.get(position).getState()==1){
			holder.tv_time.setEnabled(true);
			holder.tv_time.setBackgroundResource(R.color.txt_gray_dark);
			holder.tv_time.setTextColor(context.getResources().getColor(R.color.background_gray_dark));
		}else{
			holder.tv_time.setEnabled(false);
			holder.tv_time.setBackgroundResource(R.color.txt_black);
		}
		holder.tv_time.setText(lists.get(position).getTime());
		holder.tv_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				time = lists.get(position).getTime();
				// The position captured here is read again at tap time, so replacing or shrinking
				// the list after binding changes which slot is booked.
				ReservationAPI.setAppointment(context, doctor_id , schedule_id, time,new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
					@Override
					public void onSuccess(String response) {
						Gson gson = new Gson();
						bean = gson.fromJson(response, ReservationUpBean.class);
						// The response's data field is used directly as the reservation id handed
						// to the next screen.
						reservation_id = bean.getData();
						Intent intent = new Intent(context,ReservationSuccessActivity.class);
						intent.putExtra("intentDay", intentDay);
				         intent.putExtra("time", time);
				         intent.putExtra("schedule_id", schedule_id);
				         intent.putExtra("reservation_id", reservation_id);
						// The success screen starts first, then the cast closes the current
						// screen; a context that is not an Activity fails at the cast.
						context.startActivity(intent);
						((Activity) context).finish();
					}
				});
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_time;
	}
}
