/*
 * Shows a dialog with a Gregorian/lunar wheel date picker that returns the chosen date. The "tag"
 * argument picks the title, and the optional "birthday" argument sets the wheel's starting date.
 * On save it reads the wheel's Calendar and, when a listener is set, fills one shared map with the
 * date under the tag key plus "year", "month" and "day". For the "bir" and "due" tags it also
 * writes the date into the static UserInfoActivity.info and calls the host activity. For "due" it
 * shows a link that opens DueDateFragment, and the due date that dialog computes re-initialises
 * the wheel.
 */
package com.gr.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gr.customview.gregorianlunarcalendarview.view.GregorianLunarCalendarView;
import com.gr.jiujiu.R;
import com.gr.jiujiu.UserInfoActivity;
import com.gr.utils.TimeUtil;
import com.gr.utils.ToastUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;

public class DateFragment extends DialogFragment{
	private TextView tv_title;
	private ImageView iv_cancel;
	private TextView tv_set;
	private GregorianLunarCalendarView wheel;
	private Button btn_save;
	private String birthday;
	private Context context;
	/**
	 * Created anew in each onCreateView and reused by every save, so each save overwrites the same
	 * four keys in the map the listener received before.
	 */
	private HashMap<String, String>data;

	private OnDataBackListener onDataBackListener;

	/**
	 * newInstance keeps it in a field, not in the arguments, so it is not restored when the fragment
	 * is recreated.
	 */
	public static class OnDataBackListener implements Serializable {
		//返回数据
		public void getdate(HashMap<String, String>data) {
		}

	}

	/**
	 * Holds whichever instance the last newInstance call built, whatever overload was used,
	 * until that instance is destroyed.
	 */
	static DateFragment newFragment;


	/**
	 * Every overload stores "tag" in the arguments, so a fragment built here always gets non-null
	 * arguments and the save button's listener in onCreateView.
	 */
	public static DateFragment newInstance(String tag) {
		newFragment = new DateFragment();
		Bundle args = new Bundle();
		args.putString("tag", tag);
		newFragment.setArguments(args);
		return newFragment;
	}

	public static DateFragment newInstance(String tag,String birthday) {
		newFragment = new DateFragment();
		Bundle args = new Bundle();
		args.putString("tag", tag);
		args.putString("birthday",birthday);
		newFragment.setArguments(args);
		return newFragment;
	}

	public static DateFragment newInstance(String tag,OnDataBackListener onDataBackListener) {
		newFragment = new DateFragment();
		Bundle args = new Bundle();
		args.putString("tag", tag);
		newFragment.onDataBackListener = onDataBackListener;
		newFragment.setArguments(args);
		return newFragment;
	}

	public static DateFragment newInstance(String tag,String birthday,OnDataBackListener onDataBackListener) {
		newFragment = new DateFragment();
		Bundle args = new Bundle();
		args.putString("tag", tag);
		args.putString("birthday",birthday);
		newFragment.onDataBackListener = onDataBackListener;
		newFragment.setArguments(args);
		return newFragment;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The map is recreated here because it is not saved with the fragment, so it exists
		// whenever the save listener can fire.
		data=new HashMap<String, String>();
		// Colour 0 is fully transparent, so only the inflated layout's own background shows. The
		// title feature is requested here, before the DialogFragment sets the dialog's content
		// view.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCanceledOnTouchOutside(false);
		View view = inflater.inflate(R.layout.fragment_date,container,false);



		btn_save=(Button) view.findViewById(R.id.btn_date_save);
		tv_title=(TextView) view.findViewById(R.id.tv_date_name);
		iv_cancel=(ImageView) view.findViewById(R.id.iv_date_cancel);
		tv_set=(TextView) view.findViewById(R.id.tv_duedate_gotoset);
		wheel=(GregorianLunarCalendarView) view.findViewById(R.id.calendar_view);

		iv_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});




		// Without arguments neither the title nor the save button is set up, so saving does
		// nothing.
		Bundle args= getArguments();
		if (args != null) {

			final String tag=args.getString("tag");
			birthday= args.getString("birthday");
			// This runs for every tag, including when the overload without a birthday was used;
			// then null is passed to TimeUtil.getCalendarFromString.
			wheel.init(TimeUtil.getCalendarFromString(birthday));
			// The tags "bir" and "babybir", and also "duedate" and "due", share a title. Only
			// "due" additionally reveals the link to the due-date calculator.
			if("date".equals(tag)){
				tv_title.setText("末次月经时间");
			}else if("bir".equals(tag)){
				tv_title.setText("出生日期");
			}else if("babybir".equals(tag)){
				tv_title.setText("出生日期");
			}else if("duedate".equals(tag)){
				tv_title.setText("选择预产期");
			}else if("due".equals(tag)){
				tv_title.setText("选择预产期");
				tv_set.setVisibility(view.VISIBLE);
				tv_set.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						DueDateFragment df=DueDateFragment.newInstance(new DueDateFragment.OnDataBackListener(){
							//重写
							@Override
							public void getdate(HashMap<String, String> data) {
								// DueDateFragment reports a 1-based month, as the "yyyy-MM-dd" text wants.
								wheel.init(TimeUtil.getCalendarFromString(Integer.parseInt(data.get("year"))+"-"+ Integer.parseInt(data.get("month")) +"-"+Integer.parseInt(data.get("day"))));
							}
						});
						// The calculator is shown through the activity's fragment manager, so it
						// opens as a separate dialog on top of this one and this dialog stays open
						// underneath.
						FragmentTransaction ft2 = getActivity().getSupportFragmentManager().beginTransaction();
						ft2.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
						df.show(ft2, "df");
					}
				});
			}

			btn_save.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Calendar.MONTH is 0-based, so each text below adds 1: a Calendar in the
					// third month has MONTH 2 and is written as 3. Fields are not zero-padded, so
					// month 3 day 5 comes out as "-3-5".
					GregorianLunarCalendarView.CalendarData calendarData=wheel.getCalendarData();
					Calendar calendar=calendarData.getCalendar();
					if (onDataBackListener != null) {

						// The date is stored under the tag itself, so for tag "date" the key is
						// "date", which is the key DueDateFragment reads back.
						data.put(tag, calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DATE));
						data.put("year", calendar.get(Calendar.YEAR)+"");
						data.put("month", (calendar.get(Calendar.MONTH)+1)+"");
						data.put("day", calendar.get(Calendar.DATE)+"");
						onDataBackListener.getdate(data);

					}
					// The listener has already been called at this point. When
					// TimeUtil.compareTime returns a positive value, only a toast is shown and the
					// dialog stays open.
					if ("bir".equals(tag)) {
						if(TimeUtil.compareTime(calendar.getTime())>0){
							ToastUtils.showShort(getContext(), "选择日期有误");
							return;
						}else{
							// The cast requires the host activity to be UserInfoActivity whenever
							// the tag is "bir" or "due"; any other host throws ClassCastException.
							UserInfoActivity.info.setBirthday(calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DATE));
							((UserInfoActivity)getActivity()).setGravideBaseInfo(UserInfoActivity.info);
						}
					}
					if ("due".equals(tag)) {
						UserInfoActivity.info.setDue_date(calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DATE));
						((UserInfoActivity)getActivity()).setGravideInfo(UserInfoActivity.info);
					}
					dismiss();
				}
			});
		}
		return view;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		// The static reference is cleared only if it still points to this instance, so an instance
		// built later by newInstance is not dropped.
		if (newFragment == this) {
			newFragment = null;
		}
	}

	public OnDataBackListener getOnDataBackListener() {
		return onDataBackListener;
	}

	public void setOnDataBackListener(OnDataBackListener onDataBackListener) {
		this.onDataBackListener = onDataBackListener;
	}
}
