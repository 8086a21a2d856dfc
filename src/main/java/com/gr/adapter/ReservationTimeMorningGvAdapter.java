/*
 * Renders morning time slots as a grid and asks for confirmation before booking one. Slots whose
 * state is 1 are enabled; other states are disabled and ignore taps. A tap stores the slot time
 * and opens an AlertDialog. Only the button labelled 确定 calls ReservationAPI.setAppointment. On
 * success it parses a ReservationUpBean, opens ReservationSuccessActivity with the day, time and
 * reservation id, and finishes the host screen, so the context must be an Activity.
 */
package com.gr.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class ReservationTimeMorningGvAdapter  extends BaseAdapter{

	/**
	 * Must be non-null, since getCount and every lookup read it directly.
	 */
	private List<ReservationTimeBean.DataEntity.MorningEntity> lists;
	private Context context;
	private String doctor_id;
	private String schedule_id;
	private String intentDay;
	/**
	 * Written on tap and read later by the dialog's booking handler and its success callback, so
	 * it always holds the last tapped slot's time.
	 */
	private String time;
	private ReservationUpBean bean;
	private String reservation_id;
	
	public ReservationTimeMorningGvAdapter(List<ReservationTimeBean.DataEntity.MorningEntity> lists,Context context,String doctor_id,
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
		// Recycled cells keep their earlier enabled state and colours until the branch below
		// resets them.
		if(convertView == null){
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_reservation_time_gv, null);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_reservation_item_time);
			convertView.setTag(holder);
		}else{
			holder= (ViewHolder)convertView.getTag();
		}
		// Only state 1 enables the cell; every other value disables it so its click listener never
		// fires.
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
		    	// Arguments are matched by position. "取消" (cancel) becomes the positive button,
		    	// which only dismisses. "确定" (confirm) becomes the negative button, which performs
		    	// the booking.
		    	dialog(context, "确定预约此日期", "提示", "取消", "确定", ReservationSuccessActivity.class);
			}
		});
		return convertView;
	}
	    /**
	     * Builds and shows a two-button dialog. The positive button only closes it, and the
	     * negative button sends the booking request for the stored time; the class argument is not
	     * read.
	     */
	    public void dialog(final Context context ,String message,String title,String positive,String negative,final Class<?> activity)
	    {
	        AlertDialog.Builder builder = new AlertDialog.Builder(context);

	        builder.setMessage(message);

	        builder.setTitle(title);

	        builder.setPositiveButton(positive,
	                new android.content.DialogInterface.OnClickListener() {

	                    @Override
	                    public void onClick(DialogInterface dialog, int which) {
	                        dialog.dismiss();
	                    }
	                });

	        // This is the button that books. It uses the adapter's doctor_id and schedule_id
	        // fields, not values captured when the dialog was built.
	        builder.setNegativeButton(negative,
	                new android.content.DialogInterface.OnClickListener() {

	                    @Override
	                    public void onClick(DialogInterface dialog, int which) {
	                        // The request runs asynchronously while the dialog is dismissed right
	                        // after it is sent, so success navigation happens later with the
	                        // dialog already gone.
	                        ReservationAPI.setAppointment(context, doctor_id , schedule_id, time,new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
	        					@Override
	        					public void onSuccess(String response) {
	        						Gson gson = new Gson();
	        						bean = gson.fromJson(response, ReservationUpBean.class);
	        						// The response's data field becomes the reservation id sent as
	        						// an extra.
	        						reservation_id = bean.getData();
	        						Intent intent = new Intent(context,ReservationSuccessActivity.class);
	        						intent.putExtra("intentDay", intentDay);
	        				         intent.putExtra("time", time);
	        				         intent.putExtra("reservation_id", reservation_id);
	        						// Opens the success screen before the cast finishes the host;
	        						// a non-Activity context fails at that cast.
	        						context.startActivity(intent);
	        						((Activity) context).finish();
	        					}
	        				});
	                        dialog.dismiss();
	                    }
	                });
	        builder.create().show();
	    }
	private class ViewHolder {
		private TextView tv_time;
	}

}
