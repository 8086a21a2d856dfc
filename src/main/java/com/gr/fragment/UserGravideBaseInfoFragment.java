/*
 * Collects the user's basic details and writes them into the static record held by
 * UserGravideContactFragment, with some values also written to MyApplication.gravide. The name,
 * sid and company are typed in, while age, birth date, education level and job are picked from
 * dialogs. initData loads the education and job lists over the network, and onClick opens a wheel
 * dialog or date picker whose confirm callback stores the choice. Picking an age derives a birth
 * date, and picking a birth date derives an age. isNull copies the typed fields into the shared
 * record, then reports the first empty field with a toast.
 */
package com.gr.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gr.customview.WheelView;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.model.api.PublicAPI;
import com.gr.model.bean.Public;
import com.gr.utils.ToastUtils;
import com.gr.volley.VolleyInterface;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UserGravideBaseInfoFragment extends BaseFragment implements
		android.view.View.OnClickListener {
	private EditText edt_name;
	private EditText edt_sid;
	private TextView tv_title;
	private EditText edt_company;
	private TextView tv_age;
	private TextView tv_birth;
	private TextView tv_level;
	private TextView tv_job;
	private LinearLayout ll_level;
	private LinearLayout ll_job;
	private LinearLayout ll_birth;
	private LinearLayout ll_age;
	/**
	 * Set to the current time in initData; its YEAR is reread each time an age or a birth year is
	 * derived, so all year arithmetic is against the current year.
	 */
	private Calendar mycalendar;
	/**
	 * Date the picker opens on. It starts as today with a 0-based month, and year is overwritten
	 * both by an age choice and by a picked date.
	 */
	private int year, month, day;
	private DatePickerDialog dpd;
	private String realname;
	private String sid;
	private String company;
	private String age;
	private String brithday;
	private String edu;
	private String job;
	/**
	 * levels and jobs stay null until their responses arrive; items_levels and items_jobs hold
	 * just their names, index-aligned with them.
	 */
	private List<Public> jobs;
	private List<Public> levels;
	/**
	 * 滚轮当前选中的下标
	 */
	private int jobselect = 0;
	/**
	 * Like jobselect, levelselect and ageselect hold the last wheel index minus the offset of 2,
	 * so they index the lists and AGE directly, and they keep their values between dialog
	 * openings.
	 */
	private int levelselect = 0;
	private int ageselect = 0;
	private String[] items_jobs;
	private String[] items_levels;
	/**
	 * Wheel entries for ages 18 to 48 plus one open-ended last entry, 32 in all; the confirm
	 * handler tests for the last index (31) instead of parsing that entry, since it is not a
	 * number.
	 */
	private static final String[] AGE = { "18", "19", "20", "21", "22", "23",
			"24", "25", "26", "27", "28", "29", "30", "31", "32", "33", "34",
			"35", "36", "37", "38", "39", "40", "41", "42", "43", "44", "45",
			"46", "47", "48","48以上" };

	@Override
	public View initView(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.fragment_usergravide_baseinfo, null);
		tv_title = (TextView) v.findViewById(R.id.tv_tabbar_title);
		edt_name = (EditText) v.findViewById(R.id.edt_usergravide_name);
		edt_sid = (EditText) v.findViewById(R.id.edt_usergravide_sid);
		edt_company = (EditText) v.findViewById(R.id.edt_usergravide_company);
		tv_age = (TextView) v.findViewById(R.id.tv_usergravide_age);
		tv_birth = (TextView) v.findViewById(R.id.tv_usergravide_birth);
		tv_level = (TextView) v.findViewById(R.id.tv_usergravide_level);
		tv_job = (TextView) v.findViewById(R.id.tv_usergravide_job);
		ll_age = (LinearLayout) v.findViewById(R.id.ll_usergravide_age);
		ll_birth = (LinearLayout) v.findViewById(R.id.ll_usergravide_birth);
		ll_level = (LinearLayout) v.findViewById(R.id.ll_usergravide_level);
		ll_job = (LinearLayout) v.findViewById(R.id.ll_usergravide_job);
		ll_age.setOnClickListener(this);
		ll_birth.setOnClickListener(this);
		ll_level.setOnClickListener(this);
		ll_job.setOnClickListener(this);
		tv_title.setText("您的基本资料");
		return v;

	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// Captures today's year, month and day as the picker's starting date and as the month and
		// day used for birth dates derived from an age.
		mycalendar = Calendar.getInstance(Locale.CHINA);
		Date mydate = new Date();
		mycalendar.setTime(mydate);
		mycalendar.set(Calendar.DAY_OF_MONTH,
				mycalendar.get(Calendar.DAY_OF_MONTH));
		year = mycalendar.get(Calendar.YEAR);
		month = mycalendar.get(Calendar.MONTH);
		day = mycalendar.get(Calendar.DAY_OF_MONTH);
		MyApplication.isloading = false;
		MyApplication.iscache = false;
		// 获取文化程度
		PublicAPI.getEducationList(context, new VolleyInterface(context,
				VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {

			@Override
			public void onSuccess(String response) {
				// The name array is built only once the list arrives; until then items_levels is
				// null and tapping the level row does nothing.
				levels = Public.getPublicList(response);
				items_levels = new String[levels.size()];
				for (int i = 0; i < levels.size(); i++) {
					items_levels[i] = levels.get(i).getName();
				}
			}
		});
		// 获取职业信息
		PublicAPI.getJobsList(context, new VolleyInterface(context,
				VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {

			@Override
			public void onSuccess(String response) {
				// Same as the level list: items_jobs stays null, and the job row stays inert,
				// until this response is handled.
				jobs = Public.getPublicList(response);
				items_jobs = new String[jobs.size()];
				for (int i = 0; i < jobs.size(); i++) {
					items_jobs[i] = jobs.get(i).getName();
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		// 自定义滚轮视图
		View outerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.wheel_view, null);
		WheelView wv = (WheelView) outerView
				.findViewById(R.id.wheel_view_wv);
		switch (v.getId()) {
		case R.id.ll_usergravide_age:
			// With an offset of 2, the listener below subtracts 2 from the reported index; for
			// example, a reported 4 maps to AGE[2], "20".
			wv.setOffset(2);
			wv.setSeletion(ageselect);
			wv.setItems(Arrays.asList(AGE));
			wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
				@Override
				public void onSelected(int selectedIndex, String item) {
					ageselect = selectedIndex - 2;
				}
			});
			new AlertDialog.Builder(getActivity())
					.setView(outerView)
					.setPositiveButton("完成",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The birth date is today's month and day in the current year
									// minus the age; for a current year Y and age "30", it is
									// Y-30.
									age = AGE[ageselect];
									year = mycalendar.get(Calendar.YEAR);
									// The open-ended last entry is treated as 49, one more than
									// the largest numeric age.
									if (ageselect == AGE.length-1) {
										year = year - 49;
										// month is 0-based, hence +1; the string is unpadded
										// year-M-D, for example 1990-3-7.
										brithday = year + "-" + (month + 1)
												+ "-" + day;
										tv_birth.setText(brithday);
										UserGravideContactFragment.gravide
												.setBirthday(brithday);
									} else {
										year = year
												- Integer.parseInt(age);
										brithday = year + "-" + (month + 1)
												+ "-" + day;
										tv_birth.setText(brithday);
										UserGravideContactFragment.gravide
												.setBirthday(brithday);
									}
									tv_age.setText(age);
									UserGravideContactFragment.gravide
											.setAge(age);
								}
							}).show();
			break;
		case R.id.ll_usergravide_birth:
			// Opens on the stored year, month and day, which after an age choice is the derived
			// birth date.
			dpd = new DatePickerDialog(getActivity(), Datelistener, year, month,
					day);
			dpd.show();
			break;
		case R.id.ll_usergravide_level:
			// Without the loaded education list there is nothing to show, so no dialog opens.
			if (items_levels == null) {
				break;
			}
			wv.setOffset(2);
			wv.setItems(Arrays.asList(items_levels));
			wv.setSeletion(levelselect);
			wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
				@Override
				public void onSelected(int selectedIndex, String item) {
					levelselect = selectedIndex - 2;
				}
			});

			new AlertDialog.Builder(getActivity())
					.setView(outerView)
					.setPositiveButton("完成",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The name is displayed, but the record stores the item's id.
									edu = levels.get(levelselect).getName();
									tv_level.setText(edu);
									UserGravideContactFragment.gravide
											.setEdu(levels.get(levelselect)
													.getId());
								}
							}).show();
			break;

		case R.id.ll_usergravide_job:
			if (items_jobs == null) {
				break;
			}
			wv.setOffset(2);
			wv.setItems(Arrays.asList(items_jobs));
			wv.setSeletion(jobselect);
			wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
				@Override
				public void onSelected(int selectedIndex, String item) {
					jobselect = selectedIndex - 2;
				}
			});
			new AlertDialog.Builder(getActivity())
					.setView(outerView)
					.setPositiveButton("完成",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// As with education, the job's name is displayed while its id
									// goes into the shared record.
									job = jobs.get(jobselect).getName();
									tv_job.setText(job);
									UserGravideContactFragment.gravide
											.setJob(jobs.get(jobselect).getId());

								}
							}).show();
			break;
		}
	}

	private DatePickerDialog.OnDateSetListener Datelistener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int myyear, int monthOfYear,
				int dayOfMonth) {
			// 根据所选年份计算年龄
			year = mycalendar.get(Calendar.YEAR);
			age = (year - myyear) + "";
			// Any gap above 48 becomes the open-ended entry matching AGE's last item; a gap of
			// exactly 48 stays "48".
			if (year - myyear > 48) {
				age = "48以上";
			}
			tv_age.setText(age);
			UserGravideContactFragment.gravide.setAge(age);
			// The date path writes to MyApplication.gravide as well, while the age wheel updates
			// only the shared record.
			MyApplication.gravide.setAge(age);
			// Keeping the picked date means the next picker opens on it.
			year = myyear;
			month = monthOfYear;
			day = dayOfMonth;
			brithday = year + "-" + (month + 1) + "-" + day;
			tv_birth.setText(brithday);
			UserGravideContactFragment.gravide.setBirthday(brithday);
			MyApplication.gravide.setBirthday(brithday);
		}

	};

	/**
	 * getName, getSid and getCompany copy the current text into both records; they run only from
	 * isNull, so typed text is captured at validation time.
	 */
	private void getName() {
		realname = edt_name.getText().toString();
		UserGravideContactFragment.gravide.setRealname(realname);
		MyApplication.gravide.setRealname(realname);
	}

	private void getSid() {
		sid = edt_sid.getText().toString();
		UserGravideContactFragment.gravide.setSid(sid);
		MyApplication.gravide.setSid(sid);
	}

	private void getCompany() {
		company = edt_company.getText().toString();
		UserGravideContactFragment.gravide.setCompany(company);
		MyApplication.gravide.setCompany(company);
	}

	/**
	 * 判断基本资料是否有未填写的项
	 */
	public boolean isNull() {
		// The typed fields are copied first because, unlike picker values, they are not written
		// when edited.
		getName();
		getSid();
		getCompany();
		// Fields are checked in screen order, stopping at the first empty one with a single toast;
		// true means the page is incomplete.
		boolean is = false;
		if (TextUtils.isEmpty(UserGravideContactFragment.gravide.getRealname())) {
			ToastUtils.showShort(context, "请填写您的姓名");
			is = true;
		} else if (TextUtils.isEmpty(UserGravideContactFragment.gravide
				.getSid())) {
			ToastUtils.showShort(context, "请填写您的身份证号");
			is = true;
		} else if (TextUtils.isEmpty(UserGravideContactFragment.gravide.getAge())) {
			ToastUtils.showShort(context, "请填写您的年龄");
			is = true;
		} else if (TextUtils.isEmpty(UserGravideContactFragment.gravide
				.getBirthday())) {
			ToastUtils.showShort(context, "请填写您的出生日期");
			is = true;
		} else if (TextUtils.isEmpty(UserGravideContactFragment.gravide.getEdu())) {
			ToastUtils.showShort(context, "请填写您的文化程度");
			is = true;
		} else if (TextUtils.isEmpty(UserGravideContactFragment.gravide.getJob())) {
			ToastUtils.showShort(context, "请填写您的职业");
			is = true;
		} else if (TextUtils.isEmpty(UserGravideContactFragment.gravide
				.getCompany())) {
			ToastUtils.showShort(context, "请填写您的工作单位");
			is = true;
		}
		return is;
	}

}
