/*
 * Works out a due date from the last period date and a cycle length chosen in two child dialogs,
 * and passes it to a listener. The date row opens DateFragment with tag "date" and keeps its
 * "date" result. The cycle row opens WheelFragment with the lengths 18 to 40 and keeps its "月经周期"
 * result. Save is active only when the fragment has arguments and a listener. It needs both
 * values, adds cycle + 252 days to the date, and reports the result as "date" plus numeric "year",
 * "month" and "day".
 */
package com.gr.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.jiujiu.R;
import com.gr.utils.ToastUtils;
import com.gr.utils.VeDate;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class DueDateFragment extends DialogFragment{
	private Context context;
	private ImageView iv_cancel;
	private Button btn_save;
	private LinearLayout ll_date;
	private LinearLayout ll_cycle;
	private TextView tv_date;
	private TextView tv_cycle;
	private String date;
	private String cycle;
	/**
	 * 23 strings from 18 to 40 are shown as wheel items; the chosen string is later parsed with
	 * Integer.parseInt.
	 */
	private static final String [] CYCLE_LENGTHS = new String [] { "18", "19", "20", "21","22", "23", "24", "25","26", "27", "28", "29","30", "31", "32", "33","34", "35", "36", "37","38", "39", "40" };
	private int duedate_year;
	private int duedate_month;
	private int duedate_date;
	private HashMap<String, String>data;
	private OnDataBackListener onDataBackListener;
	
	public static class OnDataBackListener implements Serializable {
		//返回数据
		public void getdate(HashMap<String, String>data) {
		}

	}

	
	/**
	 * No arguments are set here, so getArguments() is null in onCreateView and the save button
	 * never gets a click listener.
	 */
	public static DueDateFragment newInstance() {
		DueDateFragment newFragment = new DueDateFragment();
		return newFragment;
	}

	public static DueDateFragment newInstance(OnDataBackListener onDataBackListener) {
		DueDateFragment newFragment = new DueDateFragment();
		Bundle args = new Bundle();
		newFragment.onDataBackListener = onDataBackListener;
		newFragment.setArguments(args);
		return newFragment;
	}


	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		data=new HashMap<String, String>();
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCanceledOnTouchOutside(false);
		View view = inflater.inflate(R.layout.fragment_gravide_duedate,container,false);



		iv_cancel=(ImageView) view.findViewById(R.id.iv_duedate_cancel);
		ll_date=(LinearLayout) view.findViewById(R.id.ll_duedate_date);
		ll_cycle=(LinearLayout) view.findViewById(R.id.ll_duedate_cycle);
		tv_date=(TextView) view.findViewById(R.id.tv_duedate_date);
		tv_cycle=(TextView) view.findViewById(R.id.tv_duedate_cycle);
		btn_save=(Button) view.findViewById(R.id.btn_duedate_save);

		iv_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		ll_date.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current date is passed as the starting value, so reopening the picker shows
				// the date chosen before (null on the first open).
				DateFragment df=DateFragment.newInstance("date",date,new DateFragment.OnDataBackListener(){
					//重写
					@Override
					public void getdate(HashMap<String, String> data) {
						super.getdate(data);
						// DateFragment puts the picked date under its tag, and that tag is "date"
						// here.
						date=data.get("date");
						tv_date.setText(date);

					}
				});
				FragmentTransaction ft2 = getActivity().getSupportFragmentManager().beginTransaction();
				ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				df.show(ft2, "df");
			}
		});

		ll_cycle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				WheelFragment c=WheelFragment.newInstance("月经周期",Arrays.asList(CYCLE_LENGTHS),new WheelFragment.OnDataBackListener(){
					//重写
					@Override
					public void getdate(HashMap<String, String> data) {
						super.getdate(data);
						cycle=data.get("月经周期");
						tv_cycle.setText(cycle);
					}
				});
				FragmentTransaction ft2 = getActivity().getSupportFragmentManager().beginTransaction();
				ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
				c.show(ft2, "c");

			}
		});


		Bundle args= getArguments();
		// Only the listener-taking newInstance sets an (empty) arguments Bundle, which is what
		// enables saving.
		if (args != null) {
			btn_save.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onDataBackListener != null) {
						// If either value is missing, a toast is shown and the dialog stays open.
						// If there is no listener, nothing happens at all.
						if(!TextUtils.isEmpty(date)&&!TextUtils.isEmpty(cycle)){
							// The offset is cycle + 280 - 28 days: a 28-day cycle gives 280, and a
							// 30-day cycle gives 282. It is passed to VeDate.getNextDay as a
							// string.
							data.put("date", VeDate.getNextDay(date,Integer.parseInt(cycle)+280-28+""));

							// The same offset is computed again and the result is parsed with the
							// "yyyy-MM-dd" pattern, so that year, month and day can be read as
							// separate numbers.
							SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd");

							Calendar c=Calendar.getInstance();
							Date date1=null;
							try {
								date1=formatDate.parse(VeDate.getNextDay(date,Integer.parseInt(cycle)+280-28+""));

							} catch (ParseException e) {
								e.printStackTrace();
							}
							c.setTimeInMillis(date1.getTime());

							duedate_year=c.get(Calendar.YEAR);
							// The +1 turns the 0-based Calendar.MONTH into the 1-based month that
							// DateFragment's callback builds its "year-month-day" text from.
							duedate_month=c.get(Calendar.MONTH)+1;
							duedate_date=c.get(Calendar.DATE);

							data.put("year",duedate_year+"");
							data.put("month",duedate_month+"");
							data.put("day",duedate_date+"");

							onDataBackListener.getdate(data);
							dismiss();
						}else{
							ToastUtils.showShort(getContext(), "请选择末次月经时间或周期天数");
						}

					}
				}
			});
		}
		return view;
	}

	public OnDataBackListener getOnDataBackListener() {
		return onDataBackListener;
	}

	public void setOnDataBackListener(OnDataBackListener onDataBackListener) {
		this.onDataBackListener = onDataBackListener;
	}

}
