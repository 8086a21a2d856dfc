/*
 * Shows one paged list of live entries whose title, type and reservation flag come from the
 * launching Intent. initData loads page 1, pulling down reloads page 1 and pulling up asks for the
 * next page, each through getList. The field p tracks the last page requested, and lists holds
 * every loaded entry and backs the adapter. A page-1 response replaces lists and the adapter,
 * later pages append, and a failed later page takes p back by one.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.gr.adapter.LiveListAdapter;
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

public class LiveListActivity extends BaseActivity {

	private PullToRefreshListView listView;
	private Context context;
	private String title;
	private boolean isReservation;
	private int p=1;
	private String type;
	private List<LiveListBean> datalist;
	private TextView tv_title;
	private LiveListAdapter adapter;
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
		title=getIntent().getStringExtra("title");
		type=getIntent().getStringExtra("type");
		isReservation=getIntent().getBooleanExtra("isReservation", false);
		tv_title.setText(title);
		getList(1,type,isReservation);
	}
	
	@Override
	public void initListeners() {
		super.initListeners();
		listView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				p=1;
				getList(p, type, isReservation);
			}
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Until a first page has loaded, lists is still null, so a pull-up asks for page 1
				// rather than page 2.
				p = lists==null ? 1 : p+1;
				getList(p, type, isReservation);
			}
		});
	}
	
	@SuppressWarnings("unchecked")
	private void getList(final int p, String type, final boolean isReservation){
		MyApplication.iscache=false;
		MyApplication.isloading=false;
		LiveAPI.getPlayList(context, p+"", type, "playListActivity", new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
			@Override
			public void onSuccess(String response) {
				datalist=LiveListBean.getLiveList(response);
				// Page 1 builds a fresh list and adapter, so a pull-down discards earlier pages
				// instead of appending to them; an empty first page shows the no-data view with
				// info parsed from the same response.
				if(p==1){
					if(datalist.size()==0){
						setNoDataShow(true, GsonInfoUtil.getListInfo(response, LiveListBean.class));
					}else{
						setNoDataShow(false, null);
					}
					lists=new ArrayList<LiveListBean>();
					adapter=new LiveListAdapter(context, isReservation, lists);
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
				// Rolls back only when the field still equals the failed page: pull-up moves p to
				// 3, page 3 fails, p returns to 2 and the next pull-up retries 3. If a pull-down
				// already reset p to 1 it is left alone, and page 1 is never rolled back.
				if(LiveListActivity.this.p==p&&p>1){
					LiveListActivity.this.p--;
				}
				listView.onRefreshComplete();
			}
		});
	}
	
	@Override
	public void update() {
		super.update();
		// The parameter p of getList shadows the field, so the field p is reset here as well.
		p=1;
		getList(p, type, isReservation);
	}
}
