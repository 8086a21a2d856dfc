/*
 * Shows the user's reservations in a pull-to-refresh list that pages through server results and
 * can be narrowed by a search keyword. Two page counters are kept apart: p pages the unfiltered
 * list held in doctorlist, and sp pages keyword results held in filterDateList. The refresh
 * listeners and the search box's text watcher all lead into getMyAppoinment. Its callback clears
 * the target list on page 1, appends the parsed items on later pages, and takes back a counter
 * bump when the request fails. The search text decides which list and counter a request and its
 * response belong to.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.gr.adapter.UserMyReservationAdapter;
import com.gr.customview.ClearEditText;
import com.gr.model.api.ReservationAPI;
import com.gr.model.bean.ReservationAppointment;
import com.gr.utils.GsonInfoUtil;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约界面
 */
public class UserMyReservationActivity extends BaseActivity {
    private Context context=UserMyReservationActivity.this;
    //标题栏返回键
    private ImageView iv_goback;
    //搜索框
    private ClearEditText clt_search;
    //我的预约列表
    private PullToRefreshListView lv_list;
    //数据适配器
    private UserMyReservationAdapter adapter;
    //筛选所得数据
    private List<ReservationAppointment> filterDateList;
    //我的预约列表
    private List<ReservationAppointment>doctorlist;
    //源数据
    private List<ReservationAppointment>datalist;


    /**
     * Last unfiltered page requested; pull-down and update() reset it to 1, pull-up adds one, and
     * a failed request takes that one back.
     */
    private int p=1;
    /**
     * Keyword counterpart of p; filterData resets it to 1 whenever the text changes to something
     * non-empty.
     */
    private int sp=1;


    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_search_list);
    }

    @Override
    public void initViews() {
        super.initViews();
        iv_goback=(ImageView)findViewById(R.id.iv_tabbar_goback);
        iv_goback.setVisibility(View.VISIBLE);
        clt_search=(ClearEditText)findViewById(R.id.clt_search_search);
        lv_list=(PullToRefreshListView)findViewById(R.id.lv_search_xlist);
        lv_list.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void initData() {
        super.initData();
        setTile("我的在线预约");
        doctorlist=new ArrayList<>();
        adapter=new UserMyReservationAdapter(context,doctorlist);
        lv_list.setAdapter(adapter);
        // First unfiltered page; its reply clears doctorlist, fills it and sets the no-data view.
        getMyAppoinment("",1);
        lv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                MyApplication.isloading=false;
                String key=clt_search.getText().toString();
                // An empty search box means the unfiltered list is showing, so the pull works on
                // p; otherwise it works on sp with the typed keyword.
                if ("".equals(key)){
                    p = 1;
                    getMyAppoinment("", 1);
                }else{
                    sp=1;
                    getMyAppoinment(key,1);
                }
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                MyApplication.isloading=false;
                String key=clt_search.getText().toString();
                if ("".equals(key)){
                    // The counter is bumped before the request so it names the page in flight;
                    // e.g. p goes from 2 to 3, page 3 is requested, and onError drops p back to 2
                    // if that page fails.
                    p = p + 1;
                    getMyAppoinment("", p);
                }else{
                    sp=sp+1;
                    getMyAppoinment(key,sp);
                }
            }
        });
    }

    @Override
    public void initListeners() {
        super.initListeners();
        //动态获取搜索框数据
        clt_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                MyApplication.isloading=false;
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        iv_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**获取筛选的数据*/
    private void filterData(String filterStr) {
        // A fresh list on each text change, so results for an older keyword are not merged into
        // the new one; the keyword check in onSuccess keeps late replies out of it.
        filterDateList=new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // A cleared box points the adapter back at the unfiltered list without sending a
            // request.
            filterDateList=doctorlist;
        } else {
            // Non-empty text restarts keyword paging at page 1; the adapter gets the empty list
            // now and the reply fills it.
            sp=1;
            MyApplication.isloading=false;
            getMyAppoinment(filterStr,1);
        }
        adapter.updateListView(filterDateList);
    }

    /**
     * 获取我的预约
     */
    private void getMyAppoinment(final String keyword, final int p){
        // The parameter p shadows the field p. The field changes only in the refresh listeners,
        // update() and onError.
        MyApplication.iscache=false;
        ReservationAPI.getmyAppointment(context, keyword, p + "", new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                if (!"".equals(keyword) && !keyword.equals(clt_search.getText().toString())) {
                    // The search box has changed since this keyword was sent, so its results no
                    // longer apply.
                    lv_list.onRefreshComplete();
                    return;
                }
                datalist=ReservationAppointment.getReservationDoctorList(response);
                // Page 1 replaces rather than appends; only the unfiltered case also toggles the
                // no-data view, using the list info GsonInfoUtil reads from the response, while
                // keyword results just clear filterDateList.
                if (p==1){
                    if ("".equals(keyword)) {
                        if (datalist.size() == 0) {
                            setNoDataShow(true, GsonInfoUtil.getListInfo(response, ReservationAppointment.class));
                        } else {
                            setNoDataShow(false, null);
                        }
                        doctorlist.clear();
                    }else{
                        filterDateList.clear();
                    }
                }
                // Later pages are appended after the items already shown, in the order their
                // replies arrive.
                if ("".equals(keyword)) {
                    for (int i = 0; i < datalist.size(); i++) {
                        doctorlist.add(datalist.get(i));
                    }
                }else{
                    for (int i = 0; i < datalist.size(); i++) {
                        filterDateList.add(datalist.get(i));
                    }
                }

                adapter.notifyDataSetChanged();
                // onRefreshComplete is also called on the stale early return and in onError, so
                // the pull indicator stops however the request ends.
                lv_list.onRefreshComplete();
            }

            @Override
            public void onError(VolleyError error) {
                // An empty keyword came from p, any other from sp; give back that counter's bump.
                if ("".equals(keyword)) {
                    // The p > 1 check keeps the counter from going below 1, and the equality check
                    // skips the rollback once a newer pull has moved the counter; e.g. pull-up
                    // sets p to 3, page 3 fails, and p returns to 2 so the next pull-up asks for
                    // page 3 again.
                    if (UserMyReservationActivity.this.p == p && p > 1) {
                        UserMyReservationActivity.this.p--;
                    }
                } else if (sp == p && p > 1) {
                    sp--;
                }
                lv_list.onRefreshComplete();
            }
        });
    }

    @Override
    public void update() {
        super.update();
        // Resets unfiltered paging and reloads page 1; sp is left as it is.
        p=1;
        getMyAppoinment("",1);
    }
}
