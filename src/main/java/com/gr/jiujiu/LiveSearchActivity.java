/*
 * Searches live entries and keeps two paged result sets: the unfiltered list in livelist, paged by
 * p, and keyword results in filterDateList, paged by sp. One adapter shows either list; filterData
 * swaps it on every text change, and getList fills whichever list matches its keyword. Pull-down
 * and pull-up read the search box to pick the list and its counter, so requests and callbacks both
 * branch on whether the keyword is empty.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.gr.adapter.LiveListAdapter;
import com.gr.customview.ClearEditText;
import com.gr.model.api.LiveAPI;
import com.gr.model.bean.LiveListBean;
import com.gr.utils.GsonInfoUtil;
import com.gr.utils.LiveIntentUtil;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class LiveSearchActivity extends BaseActivity {
	private Context context=this;
	private ClearEditText clt_search;
	private PullToRefreshListView lv_list;
	private List<LiveListBean> livelist;
	private LiveListAdapter adapter;
	private ImageView iv_goback;
	private List<LiveListBean> datalist;
	private int p=1;
	private int sp=1;
	private List<LiveListBean> filterDateList;
	
	@Override
	public void initData() {
		super.initData();
		setTile("搜索");
		// livelist is created once here and the adapter starts on it; later code clears and
		// refills it in place, so the adapter keeps the same list object.
		livelist=new ArrayList<LiveListBean>();
		adapter=new LiveListAdapter(context,false,livelist);
		lv_list.setAdapter(adapter);
		getList("", 1);
		lv_list.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				MyApplication.isloading=false;
				// An empty box pages the full list with p; any text pages the keyword results with
				// sp, so the two counters never mix.
				String filterStr = clt_search.getText().toString();
				if ("".equals(filterStr)) {
					p=1;
					getList("", 1);
				}else{
					sp=1;
					getList(filterStr, 1);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				MyApplication.isloading=false;
				String filterStr = clt_search.getText().toString();
				if ("".equals(filterStr)) {
					p++;
					getList("", p);
					
				}else{
					sp++;
					getList(filterStr, sp);
				}
			}
		});
		
	}
	
	@Override
	public void initListeners() {
		super.initListeners();
		clt_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				MyApplication.isloading=false;
				filterData(s.toString());
			}
		});
		
		iv_goback.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		lv_list.setOnItemClickListener(new OnItemClickListener() {

			// The list reports positions one higher than the data index, so position-1 is passed
			// as the index into whichever list is on screen.
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// before any search text was entered the full list is shown
				LiveIntentUtil.putIntent(context, position-1, filterDateList==null ? livelist : filterDateList);
			}
		});
		
	}
	
	@Override
	public void initViews() {
		super.initViews();
		iv_goback=(ImageView) findViewById(R.id.iv_tabbar_goback);
		iv_goback.setVisibility(View.VISIBLE);
		clt_search=(ClearEditText) findViewById(R.id.clt_search_search);
		lv_list=(PullToRefreshListView) findViewById(R.id.lv_search_xlist);
		lv_list.setMode(Mode.BOTH);
	}

	@Override
	public void setContentView() {
		super.setContentView();
		setContentView(R.layout.activity_search_list);
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 */
	private void filterData(String filterStr) {
		 
		// On empty text, filterDateList becomes livelist itself, so the full list reappears
		// without a request; on any text, the adapter switches at once to a new empty list that
		// getList fills with page 1 of the keyword.
		filterDateList = new ArrayList<LiveListBean>();
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = livelist;
		} else {
			sp=1;
			getList(filterStr, 1);
		}
		adapter.updateListView(filterDateList);
	}
	
	@SuppressWarnings("unchecked")
	private void getList(final String keyword, final int p){
		MyApplication.iscache=false;
		LiveAPI.searchPlayList(context, keyword, p+"", new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
			@Override
			public void onSuccess(String response) {
				// Drops a keyword response when the box no longer holds that keyword, e.g. results
				// for "ab" arriving after the user typed "abc"; it only ends the refresh.
				// Empty-keyword responses always pass this check.
				if(!"".equals(keyword)&&!keyword.equals(clt_search.getText().toString())){
					lv_list.onRefreshComplete();
					return;
				}
				lv_list.setMode(Mode.BOTH);
				datalist=LiveListBean.getLiveList(response);
				// On page 1 the target list is cleared in place before appending; the no-data view
				// is toggled only for the full list, not for keyword results.
				if(p==1){
					if("".equals(keyword)){
						if(datalist.size()==0){
							setNoDataShow(true, GsonInfoUtil.getListInfo(response, LiveListBean.class));
						}else{
							setNoDataShow(false, null);
						}
						livelist.clear();
					}else{
						filterDateList.clear();
					}
				}
				if("".equals(keyword)){
					for(int i=0;i<datalist.size();i++){
						livelist.add(datalist.get(i));
					}
				}else{
					for(int i=0;i<datalist.size();i++){
						filterDateList.add(datalist.get(i));
					}
				}
				adapter.notifyDataSetChanged();
				lv_list.onRefreshComplete();
			}

			@Override
			public void onError(VolleyError error) {
				// An empty keyword came from p, any other from sp; give back that counter's bump.
				if("".equals(keyword)){
					if(LiveSearchActivity.this.p==p&&p>1){
						LiveSearchActivity.this.p--;
					}
				}else if(sp==p&&p>1){
					sp--;
				}
				lv_list.onRefreshComplete();
			}
		});
	}

	@Override
	public void update() {
		super.update();
		// Reloads the full list from page 1; sp and any keyword results are left as they are.
		p=1;
		getList("", 1);
	}
	
}
