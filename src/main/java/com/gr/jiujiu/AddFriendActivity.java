/*
 * Lets the user find people to add, in one of two modes. An empty search box shows a "may know"
 * list inside a scroll view. Any text shows a paged pull-to-refresh list of search results.
 * initData starts a Baidu LocationClient, and its listener records longitude and latitude. The
 * location, map and radar entries pass those coordinates on, and every entry that builds an Intent
 * waits for the first fix. Text edits, pull-down and pull-up all go through findUser, which shares
 * the page counter p with the pull listeners and drops replies for a keyword the box no longer
 * holds.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.gr.adapter.AddFriendMayKnowLvAdapter;
import com.gr.customview.ClearEditText;
import com.gr.customview.NoScrollListView;
import com.gr.model.api.UserExtendAPI;
import com.gr.model.bean.MayKnowBean;
import com.gr.utils.ToastUtils;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class AddFriendActivity extends BaseActivity implements View.OnClickListener {
	private Context							context;
	private TextView						tv_location,tv_map,tv_radar,tv_scan;
	private ClearEditText					clt_search;
	private NoScrollListView 				nlv_friend;
	private ScrollView						ll_friends;
	private PullToRefreshListView 			lv_friends;
	private ImageView						iv_back;
	private AddFriendMayKnowLvAdapter 		adapter;
	/**
	 * lists holds the "may know" results. datalist is the page just parsed, and friendlist
	 * collects every page of the current search and backs findadapter; friendlist stays null until
	 * a page-1 search reply arrives.
	 */
	private List<MayKnowBean>				lists,datalist,friendlist;
	private LocationClient 					mLocationClient;	
    private LocationClientOption			option;
    /**
     * Both stay 0.0 until the first location callback, and the listener overwrites them on every
     * later fix.
     */
    private double 							lng,lat;
    /**
     * Set true by the first fix and never reset, so it only gates the screen's first moments.
     */
    private boolean							is_GPRS_finish	= false;
    private AddFriendMayKnowLvAdapter findadapter;
    /**
     * 1-based page of the current search: reset to 1 by new text and pull-down, raised by pull-up,
     * and lowered again by onError when that page fails.
     */
    private int		p	= 1;
    @Override
	public void setContentView() {
		super.setContentView();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.activity_add_friend);
		context = this;
	}
	@Override
	public void initViews() {
		super.initViews();
		tv_location = (TextView) findViewById(R.id.tv_add_friend_location);
		tv_map = (TextView) findViewById(R.id.tv_add_friend_map);
		tv_radar = (TextView) findViewById(R.id.tv_add_friend_radar);
		tv_scan = (TextView) findViewById(R.id.tv_add_friend_scan);
		clt_search = (ClearEditText) findViewById(R.id.cedt_add_friend_search);
		nlv_friend = (NoScrollListView) findViewById(R.id.nlv_add_friend_mayKnow);
		ll_friends = (ScrollView) findViewById(R.id.sl_add_friend_show);
		lv_friends = (PullToRefreshListView) findViewById(R.id.lv_add_friend_friends);
		// BOTH enables pull-down, which reloads page 1, and pull-up, which fetches the next page.
		lv_friends.setMode(PullToRefreshBase.Mode.BOTH);
		iv_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
	}

	@Override
	public void initData() {
		super.initData();
		setTile("添加");
		// An empty filter shows the "may know" scroll view and hides the result list without
		// sending any search.
		filterData("");
		iv_back.setVisibility(View.VISIBLE);
		// Every request in this class is preceded by clearing this application-wide flag.
		MyApplication.isloading = false;
		UserExtendAPI.mayKnow(context, new VolleyInterface(context,VolleyInterface.mlistener,VolleyInterface.mErrorlistener) {
			
			@Override
			public void onSuccess(String result) {
				lists = MayKnowBean.getKnowBean(result);
				// A new adapter is built on each success, so the list always shows the latest
				// reply.
				adapter = new AddFriendMayKnowLvAdapter(context, lists);
				nlv_friend.setAdapter(adapter);
			}
		});
		mLocationClient = new LocationClient(context.getApplicationContext());
		option	=new LocationClientOption();
		// Registered before initOption starts the client, so the first fix is not missed.
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				lng = location.getLongitude();
				lat = location.getLatitude();
				is_GPRS_finish	= true;
			}
		});
		initOption();
		lv_friends.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				MyApplication.isloading = false;
				p = 1;
				String str = clt_search.getText().toString();
				findUser(str, 1);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				MyApplication.isloading = false;
				String str = clt_search.getText().toString();
				// The page number goes up before the request, so the first pull-up after a reset
				// asks for page 2. Before any result list has loaded, it asks for page 1 again.
				p = friendlist==null ? 1 : p+1;
				findUser(str, p);
			}
		});
	}
	/**
	 * Turns GPS on, asks for full address data in bd09ll coordinates, and keeps the cache enabled.
	 * The scan span of 3,600,000 ms means one repeat fix per hour. The client must already exist
	 * with its listener registered, as initData ensures.
	 */
	private void initOption(){
		option.setOpenGps(true);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		option.setScanSpan(3600000);
		option.disableCache(false);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
	}

	@Override
	protected void onDestroy() {
		// Stops the client so its listener no longer writes fields of a destroyed screen.
		if(mLocationClient!=null){
			mLocationClient.stop();
		}
		super.onDestroy();
	}

	@Override
	public void initListeners() {
		super.initListeners();
		iv_back.setOnClickListener(this);
		tv_location.setOnClickListener(this);
		tv_map.setOnClickListener(this);
		tv_radar.setOnClickListener(this);
		tv_scan.setOnClickListener(this);
		clt_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any edit restarts paging at 1. Clearing the box switches back to the "may know"
				// list through filterData.
				MyApplication.isloading = false;
				p = 1;
				filterData(s.toString());
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {}
		});
	}
	private void filterData(String filterStr){
		// TextUtils.isEmpty treats both null and "" as empty, so either one means browse mode.
		if(TextUtils.isEmpty(filterStr)){
			ll_friends.setVisibility(View.VISIBLE);
			lv_friends.setVisibility(View.GONE);
		}else{
			ll_friends.setVisibility(View.GONE);
			lv_friends.setVisibility(View.VISIBLE);
			MyApplication.isloading = false;
			findUser(filterStr, 1);
		}
	}
	@Override
	public void onClick(View v) {
		// Stays null for the back button and unknown ids, so only the four entries below reach the
		// location check.
		Intent intent	= null;
		switch (v.getId()) {
			case R.id.tv_add_friend_location:
				intent	= new Intent(context, UserLocationActivity.class);
				intent.putExtra("lng", lng);
				intent.putExtra("lat", lat);
				break;
			case R.id.tv_add_friend_map:
				intent	= new Intent(context, UserLocationMapActivity.class);
				intent.putExtra("lng", lng);
				intent.putExtra("lat", lat);
				break;
			case R.id.tv_add_friend_radar:
				intent	= new Intent(context, UserLocationRadarActivity.class);
				intent.putExtra("lng", lng);
				intent.putExtra("lat", lat);
				break;
			case R.id.tv_add_friend_scan:
				// Scan carries no coordinates, yet it still waits for the first fix because the
				// check below applies to any non-null Intent.
				intent	= new Intent(context, UserScanActivity.class);
				break;
			case R.id.iv_tabbar_goback:
				finish();
				break;
		}
		if(intent!=null){
			// For example, tapping the map before the first callback shows the "wait for location"
			// toast and opens nothing.
			if(is_GPRS_finish){
				startActivity(intent);
			}else{
				ToastUtils.showShort(context, "请等待定位结束后重试");
			}
		}
	}
	/**
	 * The parameter p shadows the page field and is sent as a string. The field is read as
	 * AddFriendActivity.this.p.
	 */
	private void findUser(final String keyword,final int p){
		UserExtendAPI.findUser(context, keyword,""+p,new VolleyInterface(context,VolleyInterface.mlistener,VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String result) {
                // Drops stale replies: if a search for "a" returns after the box already reads
                // "ab", the result is ignored.
                if(!keyword.equals(clt_search.getText().toString())){
                	return;
                }
                datalist = MayKnowBean.getKnowBean(result);
                // Page 1 replaces the list and its adapter; any later page appends to the existing
                // friendlist.
                if(p==1){
                	friendlist	= new ArrayList<MayKnowBean>();  
                	findadapter = new AddFriendMayKnowLvAdapter(context, friendlist);
                    lv_friends.setAdapter(findadapter);
                }
                for (int i = 0; i < datalist.size(); i++) {
                   friendlist.add(datalist.get(i));
                }
                findadapter.notifyDataSetChanged();
                // Stops the pull-to-refresh indicator for both directions; onError stops it on
                // failure.
                lv_friends.onRefreshComplete();
            }

            @Override
            public void onError(VolleyError error) {
                if(!keyword.equals(clt_search.getText().toString())){
                    return;
                }
                // Rolls the counter back only if it still equals the failed page and that page is
                // above 1. For example, a pull-up sets p to 2, page 2 fails, and p drops back to
                // 1, so the next pull-up asks for page 2 again.
                if(AddFriendActivity.this.p==p&&p>1){
                    AddFriendActivity.this.p--;
                }
                lv_friends.onRefreshComplete();
            }
		});
	}
}
