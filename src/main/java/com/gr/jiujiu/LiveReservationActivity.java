/*
 * Shows the user's reservations as a paged list with the fixed type "APPOINTMENT", the request tag
 * "ReservationList", a fixed title and LiveReservationAdapter. initData loads page 1, pull-down
 * reloads it and pull-up requests the next page, each through getList. The field p is the last
 * page requested and lists accumulates every loaded entry for the adapter.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.gr.adapter.LiveReservationAdapter;
import com.gr.model.api.LiveAPI;
import com.gr.model.bean.LiveListBean;
import com.gr.utils.GsonInfoUtil;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class LiveReservationActivity extends BaseActivity {
	private PullToRefreshListView listView;
	private Context context;
	private int p=1;
	private List<LiveListBean> datalist;
	private TextView tv_title;
	private LiveReservationAdapter adapter;
	private List<LiveListBean> lists;
	
	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_live_list);
	}
	
	@Override
	public void initViews() {
		super.initViews();
		context=this;
		listView=(PullToRefreshListView) findViewById(R.id.lv_live_list);
		listView.setMode(Mode.BOTH);
		tv_title=(TextView) findViewById(R.id.tv_tabbar_title);
	}
	
	@Override
	public void initData() {
		super.initData();
		tv_title.setText("我的预约");
		getList(1);
	}
	
	@Override
	public void initListeners() {
		super.initListeners();
		
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				p=1;
				getList(p);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A null lists means no first page has arrived yet, so pull-up falls back to page
				// 1.
				p = lists==null ? 1 : p+1;
				getList(p);
			}
		});
	}
	
	@SuppressWarnings("unchecked")
	private void getList(final int p){
		MyApplication.iscache=false;
		MyApplication.isloading=false;
		LiveAPI.getPlayList(context, p+"", "APPOINTMENT", "ReservationList", new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
			@Override
			public void onSuccess(String response) {
				datalist=LiveListBean.getLiveList(response);
				// A page-1 response rebuilds lists and the adapter and toggles the no-data view;
				// any other page only appends to the existing list.
				if(p==1){
					if(datalist.size()==0){
						setNoDataShow(true, GsonInfoUtil.getListInfo(response, LiveListBean.class));
					}else{
						setNoDataShow(false, null);
					}
					lists=new ArrayList<LiveListBean>();
					adapter=new LiveReservationAdapter(context, lists);
					listView.setAdapter(adapter);
				}
				for(int i=0;i<datalist.size();i++){
					lists.add(datalist.get(i));
				}
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
			}

			@Override
			public void onError(VolleyError error) {
				// Gives back the pull-up bump only if no newer paging changed the field: p at 4,
				// page 4 fails, the field drops to 3 and the next pull-up asks for 4 again.
				if(LiveReservationActivity.this.p==p && p>1){
					LiveReservationActivity.this.p--;
				}
				listView.onRefreshComplete();
			}
		});
	}
	
	@Override
	public void update() {
		super.update();
		// Reloads from page 1 and resets the paging field to match.
		p=1;
		getList(p);
	}
	
	
}
