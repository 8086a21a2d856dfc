/*
 * Shows the bookable prenatal check-up time slots for one doctor's schedule. The page title and
 * date label come from the logged-in user's saved hospital, the launching Intent's extras and a
 * static user bean held by ReservationDateActivity. One call to ReservationAPI.getAppointment
 * fetches the slots. Gson parses the reply into morning and afternoon lists, and each list feeds
 * its own GridView adapter. initData reads the views found in initViews, so initViews must run
 * first.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gr.adapter.ReservationTimeAfternoonGvAdapter;
import com.gr.adapter.ReservationTimeMorningGvAdapter;
import com.gr.model.api.ReservationAPI;
import com.gr.model.bean.ReservationTimeBean;
import com.gr.utils.CookieUtil;
import com.gr.volley.VolleyInterface;

import java.util.List;

/**
 * 产检预约时间
 *
 */
public class ReservationTimeActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Set in setContentView, then used by CookieUtil, the Volley callback and both adapters.
	 */
	private Context context;
	private TextView title_hospital;// 医院标题
	private TextView title_department;// 科室标题
	private TextView title_doctor;// 医生
	private ImageView title_back;

	private TextView tv_date;
	private ImageView iv_x;

	/**
	 * Both slot lists stay null until the appointment request succeeds; they are replaced, not
	 * merged, on each success.
	 */
	private List<ReservationTimeBean.DataEntity.MorningEntity> morningLists;
	private List<ReservationTimeBean.DataEntity.AfternoonEntity> afternoonLists;

	private GridView gv_morningTime;
	private GridView gv_afternoonTime;
	
	private ReservationTimeMorningGvAdapter morningAdapter;
	private ReservationTimeAfternoonGvAdapter afternoonAdapter;

	private String day;
	private String month;
	/**
	 * Combined with day to form the date label and intentDay.
	 */
	private String vm;
	private String doctor_name;
	private String doctor_id;
	private String schedule_id;
	/**
	 * Date string handed to both adapters, for example vm "05" and day "12" give "05-12".
	 */
	private String intentDay;

	@Override
	public void setContentView() {
		super.setContentView();
		context = this;
		setContentView(R.layout.activity_reservation_time);
	}

	@Override
	public void initViews() {
		super.initViews();
		title_hospital = (TextView) findViewById(R.id.reservation_title_hospital);
		title_department = (TextView) findViewById(R.id.reservation_title_department);
		title_doctor = (TextView) findViewById(R.id.reservation_title_doctor);
		title_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
		tv_date = (TextView) findViewById(R.id.tv_reservation_time_date);
		iv_x = (ImageView) findViewById(R.id.iv_reservation_time_x);
		gv_morningTime = (GridView) findViewById(R.id.gv_reservation_morningTime);
		gv_afternoonTime = (GridView) findViewById(R.id.gv_reservation_afternoonTime);
	}

	@Override
	public void initData() {
		super.initData();
		setTile("产检预约");
		title_back.setVisibility(View.VISIBLE);
		title_hospital.setText(CookieUtil.deSerialization(context)
				.getHospital());

		Intent intent = this.getIntent();
		day = intent.getStringExtra("date");
		month = intent.getStringExtra("month");
		vm = intent.getStringExtra("vm");
		doctor_name = intent.getStringExtra("docName");
		// Taken from a static bean, not the Intent, so ReservationDateActivity must have set
		// user_bean before this screen opens, or this line throws.
		doctor_id = ReservationDateActivity.user_bean.getId();
		schedule_id = intent.getStringExtra("schedule_id");

		title_department.setVisibility(View.VISIBLE);
		title_department.setText("妇产科");
		title_doctor.setVisibility(View.VISIBLE);
		title_doctor.setText(doctor_name);

		tv_date.setText(vm + "-" + day);
		intentDay = vm + "-" + day;

		// Only the success path is overridden here; errors go to the listeners that
		// VolleyInterface is built with.
		ReservationAPI.getAppointment(context, schedule_id,
				new VolleyInterface(context, VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {

					@Override
					public void onSuccess(String result) {
						Gson gson = new Gson();
						// Assumes the reply has a data object; a missing data field makes
						// getData() return null and the next line throw.
						ReservationTimeBean bean = gson.fromJson(result,
								ReservationTimeBean.class);
						morningLists = bean.getData().getMorning();
						afternoonLists = bean.getData().getAfternoon();
						// Each adapter gets the same doctor, schedule and date, so a slot picked
						// in either grid carries identical booking context.
						morningAdapter = new ReservationTimeMorningGvAdapter(
								morningLists, context, doctor_id, schedule_id,
								intentDay);
						gv_morningTime.setAdapter(morningAdapter);

						afternoonAdapter = new ReservationTimeAfternoonGvAdapter(
								afternoonLists, context, doctor_id,
								schedule_id, intentDay);
						gv_afternoonTime.setAdapter(afternoonAdapter);
					}
				});
	}

	@Override
	public void initListeners() {
		iv_x.setOnClickListener(this);
		title_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The close icon and the back arrow both just finish the activity.
		switch (v.getId()) {
		case R.id.iv_reservation_time_x:
			finish();
			break;

		case R.id.iv_tabbar_goback:
			finish();
			break;

		default:
			break;
		}
	}
}
