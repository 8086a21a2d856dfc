/*
 * Shows two recommendation lists of users, those in the same hospital and those with the same due
 * date, and swaps them for a server-side search result list while the search box holds text. Each
 * list is loaded by its own request: initData creates the adapters, and the two change buttons
 * load fresh data into them. The hospital and due-date lists and their adapters are static, so the
 * static notify methods can patch an entry from outside this screen; onDestroy drops the adapters
 * but keeps the lists. A search request goes out on every text change, and a reply for text no
 * longer in the box is ignored.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gr.adapter.SameHospitalOrDueAdapter;
import com.gr.customview.ClearEditText;
import com.gr.customview.NoScrollListView;
import com.gr.model.api.UserGravideAPI;
import com.gr.model.bean.SameHospitalOrDue;
import com.gr.volley.VolleyInterface;

import java.util.ArrayList;
import java.util.List;

public class UserLocationSearchActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Used for every request and adapter, including inside the asynchronous success callbacks,
     * which run after initData has returned.
     */
    private Context context = this;
    private int type;
    private ImageView iv_goback;
    private ClearEditText clt_search;
    private LinearLayout ll_show,ll_hchange,ll_dchange,ll_search;
    private NoScrollListView nlv_hospital, nlv_due;
    private ListView lv_search;
    /**
     * Static so the notify methods can reach them without an instance; onDestroy sets both back to
     * null.
     */
    private static SameHospitalOrDueAdapter h_adapter, d_adapter;
    private SameHospitalOrDueAdapter s_adapter;
    /**
     * Each holds the last parsed response for its list and is never cleared here, so it outlives
     * the activity that loaded it.
     */
    private static List<SameHospitalOrDue> h_list, d_list;
    /**
     * Reset to an empty list on every text change, then replaced by the parsed result of an
     * accepted search reply.
     */
    private List<SameHospitalOrDue> searchlist;
    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_location_search);
    }

    @Override
    public void initViews() {
        super.initViews();
        iv_goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
        iv_goback.setVisibility(View.VISIBLE);
        clt_search = (ClearEditText) findViewById(R.id.clt_search_search);
        ll_show = (LinearLayout) findViewById(R.id.ll_location_show);
        ll_hchange = (LinearLayout) findViewById(R.id.ll_location_hchange);
        ll_dchange = (LinearLayout) findViewById(R.id.ll_location_dchange);
        nlv_hospital = (NoScrollListView) findViewById(R.id.nlv_location_hospital);
        nlv_due = (NoScrollListView) findViewById(R.id.nlv_location_due);
        ll_search = (LinearLayout) findViewById(R.id.ll_location_search);
        lv_search = (ListView) findViewById(R.id.lv_location_search);
    }

    @Override
    public void initData() {
        super.initData();
        setTile("搜索用户");
        // Passing 1 builds and attaches the adapters. Later calls with another value reuse them,
        // or build them if these first loads have not completed.
        changeHospitalList(1);
        changeDueList(1);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        ll_hchange.setOnClickListener(this);
        ll_dchange.setOnClickListener(this);
        
      //clt_search编辑框的textChanged事件
        clt_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 将上拉事件关闭
                MyApplication.isloading = false;
                // Runs on every keystroke, so typing "abc" sends three separate search requests.
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //返回按钮
        iv_goback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    
    //搜索框为空时显示推荐列表，否则显示搜索结果并执行搜索
    private void filterData(String filterStr) {
        // Only the field is reset; lv_search keeps its old adapter, so earlier results stay on
        // screen until a matching reply arrives.
        searchlist = new ArrayList<SameHospitalOrDue>();
        if (TextUtils.isEmpty(filterStr)) {
        	ll_show.setVisibility(View.VISIBLE);
        	ll_search.setVisibility(View.GONE);
        } else {
        	ll_show.setVisibility(View.GONE);
        	ll_search.setVisibility(View.VISIBLE);
        	// Only reached for non-empty text; TextUtils.isEmpty treats both null and "" as empty.
        	search(filterStr);
        }
    }

    // type为1时创建列表，否则刷新列表
    private void changeHospitalList(final int type) {
		// Both global flags are cleared before each of the three requests in this class: here, in
		// changeDueList and in search.
		MyApplication.iscache = false;
		MyApplication.isloading = false;
		// 获取本院用户
		UserGravideAPI.getSameHospitalUser(context,
				new VolleyInterface(context, VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {
					@Override
					public void onSuccess(String response) {
						// The static list is replaced wholesale, so notifyHospitalData always
						// edits the most recently loaded data.
						h_list = SameHospitalOrDue.getSameHospitalOrDue(response);
						// Type 1 creates the adapter, as does any call made before h_adapter
						// exists. Otherwise only its data is swapped.
						if(type == 1 || h_adapter == null){
							// Adapter mode 1 marks the hospital list; the due-date list passes 2
							// and the search list passes 3.
							h_adapter = new SameHospitalOrDueAdapter(context, h_list, 1);
							nlv_hospital.setAdapter(h_adapter);
						}else{
							h_adapter.updateListView(h_list);
						}
					}
				});
	}
    
    /**
     * Mirrors changeHospitalList for the due-date list, using d_list, d_adapter, nlv_due and
     * adapter mode 2.
     */
    private void changeDueList(final int type) {
		MyApplication.iscache = false;
		MyApplication.isloading = false;
		// 获取同预产期用户
		UserGravideAPI.getSameDueUser(context,
				new VolleyInterface(context, VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {
					@Override
					public void onSuccess(String response) {
						d_list = SameHospitalOrDue.getSameHospitalOrDue(response);
						if(type == 1 || d_adapter == null){
							d_adapter = new SameHospitalOrDueAdapter(context, d_list, 2);
							nlv_due.setAdapter(d_adapter);
						}else{
							d_adapter.updateListView(d_list);
						}
					}
				});
	}
    
    /**
     * Param is final so the callback can compare it with the box text when the reply arrives.
     */
    private void search(final String param){
    	MyApplication.iscache = false;
		MyApplication.isloading = false;
		// 搜索用户
		UserGravideAPI.selectUser(context, param,
				new VolleyInterface(context, VolleyInterface.mlistener,
						VolleyInterface.mErrorlistener) {
					@Override
					public void onSuccess(String response) {
						// Drops stale replies: after typing "a" then "ab", a late reply for "a" no
						// longer equals the box text "ab" and is ignored, so the list always
						// matches the current query.
						if (!param.equals(clt_search.getText().toString())) {
							return;
						}
						searchlist = SameHospitalOrDue.getSameHospitalOrDue(response);
						// Each accepted reply gets a new adapter rather than an update to the old
						// one.
						s_adapter = new SameHospitalOrDueAdapter(context, searchlist, 3);
						lv_search.setAdapter(s_adapter);
					}
				});
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_location_hchange:
			// Passing 2 refreshes in place, or sets the adapter if the initial load from initData
			// has not.
			changeHospitalList(2);
			break;
		case R.id.ll_location_dchange:
			changeDueList(2);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Once cleared, a later notify call still edits the static list but skips the adapter
		// refresh.
		h_adapter = null;
		d_adapter = null;
	}
	
	/**
	 * Replaces every entry whose id matches same and refreshes after each match, if h_adapter
	 * is set. h_list must already be loaded. If no id matches, nothing changes.
	 */
	public static void notifyHospitalData(SameHospitalOrDue same){
		for (int i = 0; i < h_list.size(); i++) {
			// Equals is called on the argument's id, so same and its id must both be non-null.
			if(same.getId().equals(h_list.get(i).getId())){
				h_list.set(i, same);
				if (h_adapter != null) {
					// The refresh runs inside the loop, once for each matching entry.
					h_adapter.updateListView(h_list);
				}
			}
		}
	}
	
	/**
	 * Same rule for the due-date list: d_list must already be loaded.
	 */
	public static void notifyDueData(SameHospitalOrDue same){
		// Same loop as notifyHospitalData, but over d_list and d_adapter.
		for (int i = 0; i < d_list.size(); i++) {
			if(same.getId().equals(d_list.get(i).getId())){
				d_list.set(i, same);
				if (d_adapter != null) {
					d_adapter.updateListView(d_list);
				}
			}
		}
	}
}
