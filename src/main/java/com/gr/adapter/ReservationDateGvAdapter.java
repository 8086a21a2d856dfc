/*
 * Binds a grid of days for booking a doctor's visit. dayNum supplies one cell per day, and lists
 * holds the bookable schedule entries. A cell whose visit_time string matches an entry is enabled
 * and shown bold in black, and that entry's id is copied into its dayNum element. Tapping an
 * enabled cell, once a user is set on ReservationDateActivity, opens the time picker with that id
 * and finishes the hosting screen, so the context must be an Activity.
 */
package com.gr.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.jiujiu.ReservationDateActivity;
import com.gr.jiujiu.ReservationTimeActivity;
import com.gr.model.bean.ReservationDateMonthBean;
import com.gr.utils.LogUtils;

import java.util.List;

public class ReservationDateGvAdapter extends BaseAdapter {
	private Context context;
    private List<ReservationDateMonthBean.DataEntity.ListEntity> lists;
	/**
	 * One element per grid cell; getCount and getItem use this list, not lists.
	 */
	private List<ReservationDateMonthBean.DataEntity.ListEntity> dayNum;
	private String text;
    private String schedule_id;
    private String intentVm;
	/**
	 * Position last tapped; it is set only after the time screen has been launched.
	 */
	private int position_temp;
	/**
	 * Index into lists of the entry matching the day being bound. It is searched again for each
	 * position, so positions may be bound in any order and any number of times.
	 */
	private int temp=0;
	public ReservationDateGvAdapter(Context context, List<ReservationDateMonthBean.DataEntity.ListEntity>  lists, List<ReservationDateMonthBean.DataEntity.ListEntity>  dayNum, String intentVm){
		super();
		this.context=context;
		this.lists=lists;
		this.dayNum=dayNum;
		this.intentVm=intentVm;

	}
	@Override
	public int getCount() {
		return dayNum.size();
	}
	@Override
	public Object getItem(int position) {
		return dayNum.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint({"ResourceAsColor", "NewApi"})
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView==null){
			holder=new ViewHolder();
			convertView= LayoutInflater.from(context).inflate(R.layout.item_reservation_date_gv, null);
			holder.tv_day=(TextView) convertView.findViewById(R.id.tv_reservation_gv_date);
			holder.line=convertView.findViewById(R.id.line_reservation_gv_date);
			// The inflated text colors and line visibility are saved once per holder, so each bind
			// can restore them on recycled views.
			holder.defaultColors=holder.tv_day.getTextColors();
			holder.lineVisibility=holder.line.getVisibility();
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		// Cells past index 6, beyond the first seven, show the divider line; the first seven get
		// their inflated visibility back.
		if (position > 6)
		{
			holder.line.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.line.setVisibility(holder.lineVisibility);
		}
		if (position==position_temp){
			holder.tv_day.setBackgroundResource(R.color.txt_blue);
		}

		// A parseInt failure or running past the end of lists lands in the empty catch, and the
		// cell stays not bookable.
		holder.tv_day.setEnabled(false);
		holder.tv_day.setTextColor(holder.defaultColors);
		holder.tv_day.getPaint().setFakeBoldText(false);
		try {
			//把可预约的日期可点击
			temp=0;
			// Linear search for the first entry whose visit_time equals the cell's. For example,
			// cell "5" against entries "3" and "5" stops at temp = 1. With no match, temp ends
			// equal to lists.size().
			while (temp<lists.size() && !(""+dayNum.get(position).getVisit_time()).equals(lists.get(temp).getVisit_time()))
				temp++;
			// A match is accepted whether the day is below 10 or not; a visit_time that is not an
			// integer throws before this test.
			if (		(Integer.parseInt(dayNum.get(position).getVisit_time())<10 && (""+dayNum.get(position).getVisit_time()).equals(lists.get(temp).getVisit_time())) ||
					(Integer.parseInt(dayNum.get(position).getVisit_time())>=10 && (dayNum.get(position).getVisit_time()).equals(lists.get(temp).getVisit_time())))
			{
						LogUtils.i(position+"判断"+("true"));
						holder.tv_day.setEnabled(true);
						// The schedule id is stored on the dayNum element, so the click handler
						// below can read it later.
						dayNum.get(position).setId(lists.get(temp).getId());
						holder.tv_day.setTextColor(context.getResources().getColor(R.color.txt_black));
						holder.tv_day.getPaint().setFakeBoldText(true);
			}
		}catch (Exception e)
			{
			}
		// text is overwritten on every bind and holds only the day of the cell bound last.
		text=dayNum.get(position).getVisit_time();
		holder.tv_day.setText(text);
		holder.tv_day.setBackground(null);
		holder.tv_day.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps do nothing until ReservationDateActivity.user_bean is set. Cells that
				// cannot be booked were disabled above, so they do not report clicks.
				if (ReservationDateActivity.user_bean!=null){
				    schedule_id = dayNum.get(position).getId();
                    LogUtils.i("schedule_id:"+schedule_id+" visitTime:"+dayNum.get(position).getVisit_time());
                Intent intent=new Intent(context,ReservationTimeActivity.class);
                intent.putExtra("date",dayNum.get(position).getVisit_time());
                intent.putExtra("vm",intentVm);
                intent.putExtra("schedule_id",schedule_id);

                context.startActivity(intent);
				// After the time screen starts, the cast below finishes the hosting Activity, so
				// the date grid is not left on the back stack. A context that is not an Activity
				// throws ClassCastException.
				position_temp=position;
					((Activity) context).finish();
				}
			}
		});
	return convertView;
	}
	private class ViewHolder{
		private TextView tv_day;
		private View line;
		private ColorStateList defaultColors;
		private int lineVisibility;

	}

}
