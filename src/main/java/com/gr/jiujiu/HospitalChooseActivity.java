/*
 * Screen for picking a hospital: it shows an introduction text fetched by a key, a horizontal
 * strip of recently visited hospitals, and a paged list of hospitals near the latitude and
 * longitude passed in the intent. Nearby results go through loadNearby, which the first load and
 * each pull-up at the bottom of the scroll view call. The page field holds the next page to fetch,
 * and lists_n_total accumulates every page shown through the shared lv_adapter.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.gr.adapter.ChooseHospitalHlvAdapter;
import com.gr.adapter.ChooseHospitalLvAdapter;
import com.gr.customview.ClearEditText;
import com.gr.customview.HorizontalListView;
import com.gr.customview.NoScrollListView;
import com.gr.gson.CommonJson;
import com.gr.model.api.HospitalAPI;
import com.gr.model.api.UserAPI;
import com.gr.model.bean.HospitalLatelyBean;
import com.gr.model.bean.HospitalNearByEntity;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择医院
 * */
public class HospitalChooseActivity extends BaseActivity {

	private Context context;
	private HorizontalListView hlv_hospital;
	private NoScrollListView lv_hospital;
	private ImageView iv_back;
	private TextView tv_introduce;
	private ClearEditText cet_search;
	private PullToRefreshScrollView scrollView;

	private ChooseHospitalHlvAdapter hlv_adapter;
	private ChooseHospitalLvAdapter lv_adapter;
	private List<HospitalLatelyBean> lists_lately;
	private List<HospitalNearByEntity> lists_n_total;
	private List<HospitalNearByEntity> lists_n_temp;

	/**
	 * Read from the intent with 0 as the default, so a missing extra queries around 0,0, and the
	 * list adapter gets the same coordinates.
	 */
	private double lat;
	private double lng;
	private LinearLayout ll_nearby;

	/**
	 * Next page to request; it starts at 1 and advances only after a page has been applied.
	 */
	private int page = 1;

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_hospital_choose);
		context = this;
	}

	@Override
	public void initViews() {
		super.initViews();
		hlv_hospital = (HorizontalListView) findViewById(R.id.hlv_chooseHospital_hospital);
		lv_hospital = (NoScrollListView) findViewById(R.id.lv_chooseHospital_hospital);
		tv_introduce = (TextView) findViewById(R.id.tv_chooseHospital_introduce);
		cet_search = (ClearEditText) findViewById(R.id.clt_search_search);
		iv_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
		scrollView = (PullToRefreshScrollView) findViewById(R.id.sv_chooseHospital);
		ll_nearby = (LinearLayout) findViewById(R.id.ll_chooseHospital_hospital);

	}

	@Override
	public void initData() {
		super.initData();
		iv_back.setVisibility(View.VISIBLE);
		setTile("选择医院");
		lat = getIntent().getDoubleExtra("lat", 0);
		lng = getIntent().getDoubleExtra("lng", 0);
		// 选择医院的功能在介绍
		UserAPI.getAgreement(context, "SELECT_HOSPITAL", new VolleyInterface(
				context, VolleyInterface.mlistener,
				VolleyInterface.mErrorlistener) {

			@Override
			public void onSuccess(String result) {
				CommonJson<String> commonJson = CommonJson.fromJson(result,
						String.class);
				String str_titleText = commonJson.getData();
				tv_introduce.setText(str_titleText);
			}
		});
		// 最近看过的医院
		HospitalAPI.getLately_go_hospital(context, new VolleyInterface(context,
				VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {

			@Override
			public void onSuccess(String result) {
				lists_lately = HospitalLatelyBean.getLatelyHospital(result);
				hlv_adapter = new ChooseHospitalHlvAdapter(context, lists_lately);
				hlv_hospital.setAdapter(hlv_adapter);
				// The ll_nearby container is shown only when at least one recent hospital came
				// back.
				if (lists_lately.size() > 0) {
					ll_nearby.setVisibility(View.VISIBLE);
				} else {
					ll_nearby.setVisibility(View.GONE);
				}
			}
		});
		// 附近的医院
		loadNearby();

		// Only pulling up from the end is enabled, so the empty pull-down callback never loads
		// anything.
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		scrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						loadNearby();
					}
				});

	}

	private void loadNearby() {
		// Captures the page this request asks for so the response can tell whether it is still
		// current.
		final int requestPage = page;
		// Longitude is passed before latitude, and both are turned into strings.
		HospitalAPI.getNearbyHospital(context, "" + lng, "" + lat, ""+page,
				new VolleyInterface(context, VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {

					@Override
					public void onSuccess(String result) {
						// Drops stale replies: if two pull-ups both request page 2, the first
						// reply applies it and moves page to 3, so the second sees 2 != 3 and only
						// ends the refresh animation.
						if (requestPage != page) {
							scrollView.onRefreshComplete();
							return;
						}
						// Page 1 builds a fresh list and adapter; later pages append to
						// lists_n_total in order and notify the existing adapter, which depends on
						// page 1 having succeeded first.
						if (page == 1) {
							lists_n_total = HospitalNearByEntity
									.getNearbyHospital(result);
							lv_adapter = new ChooseHospitalLvAdapter(context,
									lists_n_total, lng, lat);
							lv_hospital.setAdapter(lv_adapter);
						} else {
							lists_n_temp = new ArrayList<HospitalNearByEntity>();
							lists_n_temp = HospitalNearByEntity
									.getNearbyHospital(result);
							for (int i = 0; i < lists_n_temp.size(); i++) {
								lists_n_total.add(lists_n_temp.get(i));
							}
							lv_adapter.notifyDataSetChanged();
						}
						// Advancing here and not on error means a failed page is requested again
						// on the next pull-up.
						page++;
						scrollView.onRefreshComplete();
					}

					@Override
					public void onError(VolleyError error) {
						// Ends the pull animation so the user can pull again.
						scrollView.onRefreshComplete();
					}
				});
	}

	@Override
	public void initListeners() {
		super.initListeners();
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
