/*
 * Shows the user's doctors from ClinicLetterAPI in a pull-to-refresh list with a search box above
 * it. Two page counters run side by side: p pages the full list kept in doctorlist, and sp pages
 * keyword results kept in filterDateList. Every load goes through getClinicLog, and its empty or
 * non-empty keyword decides which list and which counter a response touches. Pull-down restarts
 * the active list at page 1. Pull-up advances its counter first and then asks for that page, and a
 * failed request hands the counter back.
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
import com.gr.adapter.UserMyDoctorAdapter;
import com.gr.customview.ClearEditText;
import com.gr.model.api.ClinicLetterAPI;
import com.gr.model.bean.ClinicLog;
import com.gr.utils.GsonInfoUtil;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的私人医生 界面
 */
public class UserMyDoctorActivity extends BaseActivity {

    /* 界面对象 */
    private Context context = this;

    /* 控件 */
    private PullToRefreshListView lv_list;
    private UserMyDoctorAdapter adapter;
    private ClearEditText clt_search;
    private ImageView iv_goback;

    //参数
    private List<ClinicLog> doctorlist;
    private List<ClinicLog> datalist;
    /**
     * Either a fresh list for a keyword search or the doctorlist object itself when the box is
     * empty; page-1 keyword results clear it and later pages append to it.
     */
    private List<ClinicLog> filterDateList;

    /**
     * p counts pages of the full list and sp pages of the current keyword search; each starts at 1
     * and goes back to 1 whenever its list is reloaded from the top.
     */
    private int p = 1;
    private int sp = 1;

    /**
     * 界面初始化
     */
    @Override
    public void setContentView() {
        super.setContentView();
        // Calls the int overload of setContentView rather than this no-argument override, so there
        // is no recursion.
        setContentView(R.layout.activity_search_list);
    }

    @Override
    public void initViews() {
        super.initViews();


        iv_goback = (ImageView) findViewById(R.id.iv_tabbar_goback);
        iv_goback.setVisibility(View.VISIBLE);
        clt_search = (ClearEditText) findViewById(R.id.clt_search_search);
        lv_list = (PullToRefreshListView) findViewById(R.id.lv_search_xlist);

        // BOTH enables pull-down and pull-up, which the two callbacks registered in initData
        // depend on.
        lv_list.setMode(PullToRefreshBase.Mode.BOTH);

    }

    @Override
    public void initData() {

        super.initData();

        setTile("我的私人医生");
        doctorlist = new ArrayList<>();
        adapter = new UserMyDoctorAdapter(context, doctorlist);
        // The adapter is attached before the first request, because the success handler calls
        // notifyDataSetChanged on it.
        lv_list.setAdapter(adapter);
        //默认获取全部
        getClinicLog("", 1);

        lv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {


            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {

                MyApplication.isloading = false;

                // 、下拉刷新操作
                String str = clt_search.getText().toString();

                // The box text picks which list to refresh: empty reloads the full list, anything
                // else restarts that keyword's results at page 1.
                if ("".equals(str)) {
                    p = 1;
                    getClinicLog("", 1);
                } else {
                    sp = 1;
                    getClinicLog(str, 1);
                }
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {

                MyApplication.isloading = false;
                // 上拉加载更多
                String str = clt_search.getText().toString();

                if ("".equals(str)) {
                    // The counter moves before the request, so with page 1 on screen the next pull
                    // asks for page 2; if that fails, onError steps it back to 1.
                    p++;
                } else {
                    sp++;
                }

                if ("".equals(str)) {
                    getClinicLog("", p);
                } else {
                    getClinicLog(str, sp);
                }
            }
        });
    }

    /**
     * 事件监听
     */
    @Override
    public void initListeners() {
        super.initListeners();


        /**
         * 输入框监听
         */
        clt_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                MyApplication.isloading = false;
                // Runs on every keystroke, so typing "ab" sends one page-1 search for "a" and a
                // second one for "ab".
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        /*
        返回按钮
         */
        iv_goback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        // Empty text hands the adapter doctorlist itself, so the full list returns without a
        // request. Other text shows a new empty list at once. Each keystroke also sends a page-1
        // search, and its result fills filterDateList only if the box still holds that keyword
        // when the response arrives.
        filterDateList = new ArrayList<ClinicLog>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = doctorlist;
        } else {
            sp = 1;
            getClinicLog(filterStr, 1);
        }

        adapter.updateListView(filterDateList);
    }


    /**
     * 获取私人医生列表
     */
    final private void getClinicLog(final String keyword, final int p) {
        // Cleared before every request, since every load and search on this screen passes through
        // here.
        MyApplication.iscache = false;

        // The parameter p hides the field of the same name: inside the callbacks, p is the page
        // this request asked for and UserMyDoctorActivity.this.p is the live counter. The page is
        // sent as text, so page 3 goes out as "3".
        ClinicLetterAPI.getClinicLog(context, keyword, p + "", new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String result) {
                // Drops a keyword result once the box no longer holds that keyword, such as the
                // "a" result arriving after "ab" was typed, but still stops the refresh spinner.
                if (!"".equals(keyword) && !keyword.equals(clt_search.getText().toString())) {
                    lv_list.onRefreshComplete();
                    return;
                }
                datalist = ClinicLog.getClinicDoctorList(result);
                // Only page 1 replaces a list; later pages append to it. The no-data view is set
                // for the full list only, never for a search.
                if (p == 1) {
                    if ("".equals(keyword)) {
                        if (datalist.size() == 0) {
                            setNoDataShow(true, GsonInfoUtil.getListInfo(result, ClinicLog.class));
                        } else {
                            setNoDataShow(false, null);
                        }
                        doctorlist.clear();
                    } else {
                        filterDateList.clear();
                    }

                }
                if ("".equals(keyword)) {
                    for (int i = 0; i < datalist.size(); i++) {
                        doctorlist.add(datalist.get(i));
                    }
                } else {
                    for (int i = 0; i < datalist.size(); i++) {
                        filterDateList.add(datalist.get(i));
                    }
                }

                // 更新UI
                adapter.notifyDataSetChanged();
                // 数据获取完数据之后
                lv_list.onRefreshComplete();
            }

            @Override
            public void onError(VolleyError error) {
                // An empty keyword came from p, any other from sp; give back that counter's bump.
                if ("".equals(keyword)) {
                    // Steps back only while the counter still equals the failed page. If a
                    // pull-down has already reset it to 1, a failed page-2 request leaves it
                    // alone, and p > 1 keeps it at 1 or above.
                    if (UserMyDoctorActivity.this.p == p && p > 1) {
                        UserMyDoctorActivity.this.p--;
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
        // Reloads page 1 with an empty keyword, so the result goes into doctorlist even while the
        // box holds a search; sp is left unchanged.
        p=1;
        getClinicLog("", 1);
    }

}
