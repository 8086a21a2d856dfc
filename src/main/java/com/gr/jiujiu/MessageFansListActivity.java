/*
 * Shows one user's fans, or the people or doctors that user follows, in a pull-to-refresh list
 * that loads pages from the server. initData takes user_id and type from a pending push bean or
 * from the launching intent, picks the mode, loads page 1 and installs a refresh listener for that
 * mode. Fans, followed friends and followed doctors each have a loader whose callback rebuilds the
 * list and adapter on page 1 and appends on later pages. The loaders share the page counter p, and
 * the tab held in typefollow lets a late response from the other tab be dropped.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.gr.adapter.DoctorAdapter;
import com.gr.adapter.UserFansOrFollowsAdapter;
import com.gr.aliyun.PushReciever;
import com.gr.model.api.UserAPI;
import com.gr.model.api.UserGravideAPI;
import com.gr.model.bean.Doctor;
import com.gr.model.bean.FunsOrFollows;
import com.gr.model.bean.PushBean;
import com.gr.model.bean.UserFunOrFollowList;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的推送，收到推送后，点击消息，可以查看消息
 * 我的推送有（类别）种类型：
 * 粉丝	fans
 * 关注	follow
 */
public class MessageFansListActivity extends BaseActivity implements View.OnClickListener{
	private Context context = this;
	private PullToRefreshListView lv_fansorfollows;
	private String title;
	private ImageView iv_goback;
	private LinearLayout ll_friend;
	private TextView tv_friend;
	private LinearLayout ll_doctor;
	private TextView tv_doctor;
	private LinearLayout ll_follow;
	private List<FunsOrFollows> datalist;
	private List<Doctor> doctordatalist;
	private UserFansOrFollowsAdapter adapter;
	private DoctorAdapter doctoradapter;
	// 推送
	private PushBean bean;
	private List<FunsOrFollows> fansList;
	private List<FunsOrFollows> followslist;
	private List<Doctor> doctorlist;
	private String user_id;
	private String type;
	/**
	 * Page the list has most recently requested. Pull-up raises it before fetching; pull-down, tab
	 * switches and update reset it to 1; a failed later page lowers it again.
	 */
	private int p = 1;
	private int typefollow = 1;// 1表示关注的朋友，2表示关注的医生
	private LinearLayout ll_no_data;
	private TextView tv_no_data_back;
	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_message_fansorfollowslist);
	}
	@Override
	public void initViews() {
		super.initViews();
		lv_fansorfollows = (PullToRefreshListView)findViewById(R.id.lv_fansorfollowslist_list);
		lv_fansorfollows.setMode(PullToRefreshBase.Mode.BOTH);
		iv_goback = (ImageView)findViewById(R.id.iv_tabbar_goback);
		iv_goback.setVisibility(View.VISIBLE);
		ll_friend = (LinearLayout)findViewById(R.id.ll_fansorfollowslist_friend);
		tv_friend = (TextView)findViewById(R.id.tv_fansorfollowslist_friend);
		ll_doctor = (LinearLayout)findViewById(R.id.ll_fansorfollowslist_doctor);
		tv_doctor = (TextView)findViewById(R.id.tv_fansorfollowslist_doctor);
		ll_follow = (LinearLayout)findViewById(R.id.ll_fansorfollowslist_follow);
		ll_no_data = (LinearLayout)findViewById(R.id.ll_no_data);
		tv_no_data_back = (TextView)findViewById(R.id.tv_no_data_back);
	}
	@Override
	public void initData() {
		super.initData();
		// A pending push is consumed once: the static bean is cleared so a later launch reads the
		// intent extras instead. On this path typefollow keeps its default of 1, so a follow push
		// opens on the friends tab.
		if(PushReciever.bean != null){
			bean = PushReciever.bean;
			PushReciever.bean = null;
			user_id = bean.getUser_id();
			type = bean.getType();
		}else{
			user_id = getIntent().getStringExtra("user_id");
			type = getIntent().getStringExtra("type");
			typefollow = getIntent().getIntExtra("typefollow", 1);
		}
		MyApplication.iscache = false;
		// Any type other than "fans" or "follow" loads nothing, installs no refresh listener and
		// leaves title null.
		if("fans".equals(type)){
		title = "粉丝";
		ll_follow.setVisibility(View.GONE);
			// 获取用户的粉丝
			getFuns(1);
			// Mode.BOTH, set in initViews, lets both the pull-down and the pull-up callbacks fire.
			lv_fansorfollows.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					MyApplication.isloading = false;
					// Resetting to 1 makes getFuns discard the current list and start a new one.
					p = 1;
					// 重新获取用户的粉丝
					getFuns(p);
				}
				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					MyApplication.isloading = false;
					// 下一页用户的粉丝列表
					p ++;
					getFuns(p);
				}
			});
		}else if("follow".equals(type)){
			title = "关注";
			ll_follow.setVisibility(View.VISIBLE);
			// Clears both tabs to the unselected colours before the chosen one is highlighted.
			initchoose();
			// 获取用户关注的朋友或医生
			if(typefollow == 1){
				tv_friend.setTextColor(getResources().getColor(R.color.txt_blue));
				ll_friend.setBackgroundColor(getResources().getColor(R.color.txt_white));
				getFollows(1);
			}else if(typefollow == 2){
				tv_doctor.setTextColor(getResources().getColor(R.color.txt_blue));
				ll_doctor.setBackgroundColor(getResources().getColor(R.color.txt_white));
				getDoctors(1);
			}
			lv_fansorfollows.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
				@Override
				public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
					MyApplication.isloading = false;
					p = 1;
					// 重新获取用户的关注
					if(typefollow == 1){
						getFollows(1);
					}else if(typefollow == 2){
						getDoctors(1);
					}
				}
				@Override
				public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
					MyApplication.isloading = false;
					// 下一页用户的关注列表
					p ++;
					if(typefollow == 1){
						getFollows(p);
					}else if(typefollow == 2){
						getDoctors(p);
					}
				}
			});
		}
		setTile(title);
	}
	@Override
	public void initListeners() {
		iv_goback.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The friend and doctor tabs get listeners in every mode, though in fans mode their
		// container ll_follow is hidden.
		ll_friend.setOnClickListener(this);
		ll_doctor.setOnClickListener(this);
		tv_no_data_back.setOnClickListener(this);
	}
	private void initchoose() {
		tv_friend.setTextColor(getResources().getColor(R.color.txt_gray_dark));
		tv_doctor.setTextColor(getResources().getColor(R.color.txt_gray_dark));
		ll_friend.setBackgroundColor(getResources().getColor(R.color.txt_gray_light));
		ll_doctor.setBackgroundColor(getResources().getColor(R.color.txt_gray_light));
	}
	
	//获取粉丝
	private void getFuns(int p){
		// The parameter p shadows the field and is what the callback compares. The page is sent as
		// a decimal string.
		UserAPI.getFansList(context, user_id,""+p, new VolleyInterface(context,VolleyInterface.mlistener,VolleyInterface.mErrorlistener){

			@Override
			public void onSuccess(String response) {
				datalist = UserFunOrFollowList.getUserFunOrFollowList(response).getList();
				// Page 1 swaps in a fresh list and adapter, and it shows the no-data view when the
				// first page is empty. Later pages only append, so they need an earlier page-1
				// success to have created fansList and adapter.
				if(p == 1){
					if(datalist.size() == 0){
						ll_no_data.setVisibility(View.VISIBLE);
						lv_fansorfollows.setVisibility(View.GONE);
					}else{
						ll_no_data.setVisibility(View.GONE);
						lv_fansorfollows.setVisibility(View.VISIBLE);
					}
					fansList = new ArrayList<FunsOrFollows>();
					adapter = new UserFansOrFollowsAdapter(context, fansList, type);
					lv_fansorfollows.setAdapter(adapter);
				}
				for(int i=0;i<datalist.size();i++){
					fansList.add(datalist.get(i));
				}
				adapter.notifyDataSetChanged();
				lv_fansorfollows.onRefreshComplete();
			}
			@Override
			public void onError(VolleyError error) {
				// Only a failed request that still matches the field and is past page 1 rolls the
				// counter back. If a pull-down reset p to 1 in the meantime, the stale failure
				// leaves it alone.
				if(MessageFansListActivity.this.p == p && p > 1){
					MessageFansListActivity.this.p--;
				}
				lv_fansorfollows.onRefreshComplete();
			}
		});
	}
	
	// 获取关注的朋友
	private void getFollows(int p){
		UserAPI.getFollowList(context, user_id, ""+p, new VolleyInterface(context,VolleyInterface.mlistener,VolleyInterface.mErrorlistener){
			@Override
			public void onSuccess(String response) {
				// Both tabs draw into the same ListView. A friends response arriving after a
				// switch to the doctors tab is therefore dropped, so it cannot replace the doctor
				// adapter.
				if(typefollow != 1) return;
				datalist = UserFunOrFollowList.getUserFunOrFollowList(response).getList();
				if(p == 1){
					if(datalist.size() == 0){
						ll_no_data.setVisibility(View.VISIBLE);
						lv_fansorfollows.setVisibility(View.GONE);
					}else{
						ll_no_data.setVisibility(View.GONE);
						lv_fansorfollows.setVisibility(View.VISIBLE);
					}
					followslist = new ArrayList<FunsOrFollows>();
					// Friends reuse the fans adapter class, which is told what it shows through
					// type.
					adapter = new UserFansOrFollowsAdapter(context, followslist, type);
					lv_fansorfollows.setAdapter(adapter);
				}
				for(int i=0;i<datalist.size();i++){
					followslist.add(datalist.get(i));
				}
				adapter.notifyDataSetChanged();
				lv_fansorfollows.onRefreshComplete();
			}
			@Override
			public void onError(VolleyError error) {
				if(typefollow != 1) return;
				if(MessageFansListActivity.this.p == p && p > 1){
					MessageFansListActivity.this.p--;
				}
				lv_fansorfollows.onRefreshComplete();
			}
		});
	}
	// 获取关注的医生
	private void getDoctors(int p){
		UserGravideAPI.getAttDoctorList(context, user_id, ""+p, new VolleyInterface(context,VolleyInterface.mlistener,VolleyInterface.mErrorlistener){
			@Override
			public void onSuccess(String response) {
				// Mirrors the friends guard: doctor responses are dropped once the friends tab is
				// active.
				if(typefollow != 2) return;
				doctordatalist = Doctor.getDoctorList(response);
				if(p == 1){
					if(doctordatalist.size() == 0){
						ll_no_data.setVisibility(View.VISIBLE);
						lv_fansorfollows.setVisibility(View.GONE);
					}else{
						ll_no_data.setVisibility(View.GONE);
						lv_fansorfollows.setVisibility(View.VISIBLE);
					}
					doctorlist = new ArrayList<Doctor>();
					doctoradapter = new DoctorAdapter(context, doctorlist);
					lv_fansorfollows.setAdapter(doctoradapter);
				}
				for(int i=0;i<doctordatalist.size();i++){
					doctorlist.add(doctordatalist.get(i));
				}
				doctoradapter.notifyDataSetChanged();
				lv_fansorfollows.onRefreshComplete();
			}
			@Override
			public void onError(VolleyError error) {
				if(typefollow != 2) return;
				if(MessageFansListActivity.this.p == p && p > 1){
					MessageFansListActivity.this.p--;
				}
				lv_fansorfollows.onRefreshComplete();
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		// Switching tabs resets p and typefollow before the request, so the guards in the loaders
		// reject responses still in flight for the other tab.
		switch(v.getId()){
		case R.id.ll_fansorfollowslist_friend:
			p = 1;
			typefollow = 1;
			initchoose();
			tv_friend.setTextColor(getResources().getColor(R.color.txt_blue));
			ll_friend.setBackgroundColor(getResources().getColor(R.color.txt_white));
			getFollows(1);
			break;
		case R.id.ll_fansorfollowslist_doctor:
			p = 1;
			typefollow = 2;
			initchoose();
			tv_doctor.setTextColor(getResources().getColor(R.color.txt_blue));
			ll_doctor.setBackgroundColor(getResources().getColor(R.color.txt_white));
			getDoctors(1);
			break;
		case R.id.tv_no_data_back:
			finish();
			break;
		}
	}
	
	@Override
	public void update() {
		super.update();
		p = 1;
		if("fans".equals(type)){
			getFuns(1);
		}else if("follow".equals(type)){
			if(typefollow == 1){
				getFollows(1);
			}else if(typefollow == 2){
				getDoctors(1);
			}
		}
	}
	
}
