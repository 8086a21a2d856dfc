/*
 * Android screen that lists clinic doctors under two tabs, free (type 1) and charge (type 2), with
 * keyword search and paged pull-to-refresh loading, plus a horizontal strip of recently used
 * clinics. The fields type, keyword and p hold the current tab, search text and 1-based page, and
 * every trigger (typing, pulling, tab taps) resets or advances them before calling isGoto or
 * getCharge. Each request callback keeps its own copy of keyword and page, so it can drop results
 * for a tab or search the user has left. The free tab loads only when the saved profile flag
 * is_base_full is set; otherwise an info panel is shown instead. Tapping a clinic either returns
 * it to the caller as a result or opens ClinicQuestionActivity, depending on is_enter.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.gr.adapter.ClinicFriendsAdapter;
import com.gr.adapter.ClinicHospitalsAdapter;
import com.gr.customview.ClearEditText;
import com.gr.model.api.ClinicAPI;
import com.gr.model.bean.ClinicDoctor;
import com.gr.model.bean.ClinicHospital;
import com.gr.model.bean.ClinicLately;
import com.gr.utils.CookieUtil;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 医生诊室
 */
public class ClinicDoctorActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * The activity itself, passed to adapters, API calls and intents.
	 */
	private Context context = this;
	private RecyclerView hlv_friends;
	private ImageView iv_goback, iv_bg;
	private LinearLayout ll_free, ll_charge, ll_friends, ll_info;
	private ClinicFriendsAdapter friendAdapter;
	private ClinicHospitalsAdapter hospitalAdapter;
	private ClearEditText clt_search;
	private TextView tv_free, tv_charge;
	private Button btn_gotoinfo;
	private PullToRefreshListView lv_doctors;
	/**
	 * 1 selects the free tab (loaded through isGoto) and 2 the charge tab (getCharge); the search
	 * and refresh handlers branch on it.
	 */
	private int type = 1;
	/**
	 * Starts empty; response callbacks compare their captured keyword against this field to
	 * discard results from earlier searches.
	 */
	private String keyword = "";
	private String is_base_full;
	private String is_enter = "0";
	/**
	 * 1-based page number: reset to 1 on a new search, tab switch or pull-down, raised on pull-up,
	 * and lowered again when that page fails to load.
	 */
	private int p = 1;
	/**
	 * Result code passed to setResult when the screen was opened to pick a doctor.
	 */
	public static int CHOOSE_DOCTOR_RESULT = 120;

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_clinic_doctor);
	}

	@Override
	public void initViews() {
		super.initViews();

		iv_goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
		iv_goback.setVisibility(View.VISIBLE);

		clt_search = (ClearEditText) findViewById(R.id.clt_search_search);
		lv_doctors = (PullToRefreshListView) findViewById(R.id.nslv_clinicdoctor_doctors);
		// BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
		lv_doctors.setMode(PullToRefreshBase.Mode.BOTH);
		ll_friends = (LinearLayout) findViewById(R.id.ll_clinicdoctor_friends);
		hlv_friends = (RecyclerView) findViewById(R.id.hlv_clinicdoctor_friends);

		// 设置这个recyclerview横向显示
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
				context);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		hlv_friends.setLayoutManager(linearLayoutManager);

		ll_free = (LinearLayout) findViewById(R.id.ll_clinicdoctor_free);
		tv_free = (TextView) findViewById(R.id.tv_clinicdoctor_free);
		ll_charge = (LinearLayout) findViewById(R.id.ll_clinicdoctor_charge);
		tv_charge = (TextView) findViewById(R.id.tv_clinicdoctor_charge);

		ll_info = (LinearLayout) findViewById(R.id.ll_clinicdoctor_info);
		btn_gotoinfo = (Button) findViewById(R.id.btn_clinicdoctor_gotoinfo);
		iv_bg = (ImageView) findViewById(R.id.iv_clinicdoctor_bg);

		// Greys out both tabs first, then the free tab is highlighted because type starts at 1.
		initchoose();
		tv_free.setTextColor(getResources().getColor(R.color.txt_blue));
		ll_free.setBackgroundColor(getResources().getColor(R.color.txt_white));
	}

	@Override
	public void initData() {
		super.initData();
		setTile("医生诊室");

		// getStringExtra gives null when the extra is absent; the checks use "1".equals(is_enter),
		// so null behaves like any value other than "1".
		is_enter = getIntent().getStringExtra("is_enter");

		MyApplication.isloading = false;
		p = 1;

		// The first load always goes through the free-tab path, which also checks the profile
		// flag.
		isGoto(keyword, p);

		ClinicAPI.getLatelyClinic(context, new VolleyInterface(context,
				VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {

			@Override
			public void onSuccess(String response) {
				// Stored in a field so the item click listener reads the list from the latest
				// response.
				friends = ClinicLately.getClinicLatelyList(response);
				if (friends.size() == 0) {
					ll_friends.setVisibility(View.GONE);
				} else {

					ll_friends.setVisibility(View.VISIBLE);

					friendAdapter = new ClinicFriendsAdapter(context, friends);
					friendAdapter
							.setOnItemClickListener(new ClinicFriendsAdapter.MyItemClickListener() {

								@Override
								public void onItemClick(View view, int position) {

									Intent intent = new Intent(context,
											ClinicQuestionActivity.class);
									intent.putExtra("name",
											friends.get(position).getName());
									intent.putExtra("head",
											friends.get(position).getAvatar());
									intent.putExtra("price",
											friends.get(position).getCost());
									intent.putExtra("clinic_id",
											friends.get(position)
													.getClinic_id());
									intent.putExtra("title",
											friends.get(position).getTitle());

									// When picking, the chosen clinic is sent back as the result;
									// otherwise the question screen is opened. The activity
									// finishes in both cases.
									if ("1".equals(is_enter)) {
										setResult(CHOOSE_DOCTOR_RESULT, intent);
									} else {
										startActivity(intent);
									}
									finish();
								}
							});
					hlv_friends.setAdapter(friendAdapter);

				}
			}

		});

		clt_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Each keystroke restarts at page 1 of the current tab. Responses from earlier
				// keystrokes are dropped by the keyword check in the callbacks.
				MyApplication.isloading = false;
				keyword = s.toString();
				p = 1;
				if (type == 1) {
					isGoto(keyword, p);
				} else {
					getCharge(keyword, p);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		lv_doctors.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				MyApplication.isloading = false;
				p = 1;
				if (type == 1) {
					isGoto(keyword, p);
				} else {
					getCharge(keyword, p);
				}

			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				MyApplication.isloading = false;
				// The page is raised before the request; if it fails, onError lowers it back so
				// the same page is fetched on the next pull-up.
				p++;
				if (type == 1) {
					isGoto(keyword, p);
				} else {
					getCharge(keyword, p);
				}
			}

		});

		iv_goback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	@Override
	public void initListeners() {
		super.initListeners();
		ll_free.setOnClickListener(this);
		ll_charge.setOnClickListener(this);
		btn_gotoinfo.setOnClickListener(this);
	}

	/**
	 * datas holds only the last parsed page; frees and chargs gather every loaded page for the
	 * adapter of their tab.
	 */
	private List<ClinicDoctor> datas, frees, chargs;
	private List<ClinicLately> friends;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_clinicdoctor_free:
			initchoose();
			type = 1;
			tv_free.setTextColor(getResources().getColor(R.color.txt_blue));
			ll_free.setBackgroundColor(getResources()
					.getColor(R.color.txt_white));

			// Empties the old tab's rows right away instead of leaving them visible until the new
			// data arrives.
			if (hospitalAdapter != null) {
				hospitalAdapter.clear();
			}

			MyApplication.isloading = false;
			p = 1;
			isGoto(keyword, p);

			break;
		case R.id.ll_clinicdoctor_charge:
			initchoose();
			type = 2;
			tv_charge.setTextColor(getResources().getColor(R.color.txt_blue));
			ll_charge.setBackgroundColor(getResources().getColor(
					R.color.txt_white));

			if (hospitalAdapter != null) {
				hospitalAdapter.clear();
			}

			MyApplication.isloading = false;
			// The charge tab is not gated by is_base_full, so the info panel is hidden before
			// loading.
			ll_info.setVisibility(View.GONE);
			p = 1;
			getCharge(keyword, p);

			break;
		case R.id.btn_clinicdoctor_gotoinfo:
			startActivity(new Intent(context, UserGravideActivity.class));
			break;
		default:
			break;
		}
	}

	/**
	 * Puts both tabs in the unselected colours; callers then highlight the chosen one.
	 */
	private void initchoose() {
		tv_charge.setTextColor(getResources().getColor(R.color.txt_gray_dark));
		tv_free.setTextColor(getResources().getColor(R.color.txt_gray_dark));
		ll_charge.setBackgroundColor(getResources()
				.getColor(R.color.txt_gray_light));
		ll_free.setBackgroundColor(getResources().getColor(
				R.color.txt_gray_light));
	}

	private void getFree(final String keyword, final int p) {
		ClinicAPI.getFreeClinic(context, keyword, p + "",
				new VolleyInterface(context, VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {

					@Override
					public void onSuccess(String response) {
						// Drops the response if the user has since switched tabs or changed the
						// search text. The keyword parameter shadows the field, so the field is
						// reached through ClinicDoctorActivity.this.
						if (type != 1 || !keyword.equals(ClinicDoctorActivity.this.keyword)) {
							return;
						}

						datas = ClinicHospital.getClinicHospital(response)
								.getList();

						// Page 1 builds a new list and adapter, and later pages append to them.
						// For example, page 1 with 10 items leaves 10 rows, and page 2 with 10
						// more gives 20.
						if (p == 1) {
							if (datas.size() == 0) {
								iv_bg.setVisibility(View.VISIBLE);
								lv_doctors.setVisibility(View.GONE);
							} else {
								iv_bg.setVisibility(View.GONE);
								lv_doctors.setVisibility(View.VISIBLE);
							}

							frees = new ArrayList<ClinicDoctor>();
							hospitalAdapter = new ClinicHospitalsAdapter(
									context, frees,
									ClinicDoctorActivity.this, is_enter);
							lv_doctors.setAdapter(hospitalAdapter);
						}

						for (int i = 0; i < datas.size(); i++) {
							frees.add(datas.get(i));
						}

						hospitalAdapter.notifyDataSetChanged();
						lv_doctors.onRefreshComplete();
					}

					@Override
					public void onError(VolleyError error) {
						if (type != 1 || !keyword.equals(ClinicDoctorActivity.this.keyword)) {
							return;
						}
						// Rolls back only if p still equals the failed page and that page is past
						// 1. For example, a pull-up raises p from 2 to 3, page 3 fails, and p
						// returns to 2. If another pull has already moved p to 4, it is left
						// alone.
						if (ClinicDoctorActivity.this.p == p && p > 1) {
							ClinicDoctorActivity.this.p--;
						}
						lv_doctors.onRefreshComplete();
					}
				});
	}

	private void getCharge(final String keyword, final int p) {
		ClinicAPI.getChargeClinic(context, keyword, p + "",
				new VolleyInterface(context, VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {

					@Override
					public void onSuccess(String response) {
						// Same stale-response guard as the free tab, but for type 2.
						if (type != 2 || !keyword.equals(ClinicDoctorActivity.this.keyword)) {
							return;
						}

						datas = ClinicHospital.getClinicHospital(response)
								.getList();

						// Same reset rule as the free tab: a fresh list and adapter only for page
						// 1.
						if (p == 1) {
							if (datas.size() == 0) {
								iv_bg.setVisibility(View.VISIBLE);
								lv_doctors.setVisibility(View.GONE);
							} else {
								iv_bg.setVisibility(View.GONE);
								lv_doctors.setVisibility(View.VISIBLE);
							}

							chargs = new ArrayList<ClinicDoctor>();
							hospitalAdapter = new ClinicHospitalsAdapter(
									context, chargs,
									ClinicDoctorActivity.this, is_enter);
							lv_doctors.setAdapter(hospitalAdapter);
						}

						for (int i = 0; i < datas.size(); i++) {
							chargs.add(datas.get(i));
						}

						hospitalAdapter.notifyDataSetChanged();
						lv_doctors.onRefreshComplete();
					}

					@Override
					public void onError(VolleyError error) {
						if (type != 2 || !keyword.equals(ClinicDoctorActivity.this.keyword)) {
							return;
						}
						if (ClinicDoctorActivity.this.p == p && p > 1) {
							// Same rollback rule as the free tab: p is lowered only if it still
							// points at the failed page and that page is past 1.
							ClinicDoctorActivity.this.p--;
						}
						lv_doctors.onRefreshComplete();
					}
				});
	}

	/**
	 * Reads is_base_full from the deserialized cookie data. If it is empty or "0", the info panel
	 * replaces the list and no request is made; otherwise the free list is fetched. Any exception
	 * is printed and swallowed, leaving the views unchanged.
	 */
	private void isGoto(String keyword, int p) {
		try {
			is_base_full = CookieUtil.deSerialization(context).getIs_base_full();
			if ("".equals(is_base_full) || "0".equals(is_base_full)) {
				ll_info.setVisibility(View.VISIBLE);
				lv_doctors.setVisibility(View.GONE);
			} else {
				ll_info.setVisibility(View.GONE);
				lv_doctors.setVisibility(View.VISIBLE);
				getFree(keyword, p);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
