/*
 * Shows a paged, pull-to-refresh list of live items under two tabs, "STARTING" and "ALREADY". The
 * selected tab is kept in type and the page to load is kept in p; both are shared by the tab
 * clicks, the refresh gestures and the request callbacks. initView inflates the layout and calls
 * clickListener to wire the tabs, item clicks, refresh gestures and search icon. initData selects
 * "STARTING" and loads page 1. requestApi fetches one page and drops any response for a tab that
 * is no longer selected; page 1 replaces the list, later pages append to it, and a failed later
 * page rolls p back.
 */
package com.gr.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.gr.adapter.LiveListAdapter;
import com.gr.jiujiu.LiveSearchActivity;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.model.api.LiveAPI;
import com.gr.model.bean.LiveListBean;
import com.gr.utils.LiveIntentUtil;
import com.gr.utils.LogUtils;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 直播Fragment
 */
public class LiveLivingFragment extends BaseFragment implements View.OnClickListener {
    private View v;
    private Context context;
    private TextView tv_live_living, tv_live_back, tv_no_data_back;
    private PullToRefreshListView listView;
    private LiveListAdapter adapter;
    private List<LiveListBean> datalist, lists;
    private ImageView iv_search;
    private int TYPE = 0;
    /**
     * Page counter starting at 1: pull-down resets it to 1, pull-up raises it before requesting,
     * and onError lowers it again when that page fails.
     */
    private int p = 1;
    private LinearLayout ll_no_data;
    /**
     * Selected tab, set to "STARTING" in initData and switched only in onClick; each request
     * callback compares the type it was sent with against this field.
     */
    private String type;

    @Override
    public View initView(LayoutInflater inflater) {
        context = getActivity();
        v = LayoutInflater.from(context).inflate(R.layout.fragment_live_video_list, null);
        tv_live_living = (TextView) v.findViewById(R.id.tv_live_title_living);
        tv_live_back = (TextView) v.findViewById(R.id.tv_live_title_back);
        listView = (PullToRefreshListView) v.findViewById(R.id.lv_live_livingList);
        // BOTH enables pull-down, which reloads page 1, and pull-up, which requests the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        iv_search = (ImageView) v.findViewById(R.id.iv_tabbar_search);
        ll_no_data = (LinearLayout) v.findViewById(R.id.ll_no_data);
        tv_no_data_back = (TextView) v.findViewById(R.id.tv_no_data_back);
        clickListener();
        return v;
    }

    private void clickListener() {
        tv_live_living.setOnClickListener(this);
        tv_live_back.setOnClickListener(this);
        tv_no_data_back.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Subtracts one from the row position to index into lists, so a click on position
                // 1 opens lists entry 0.
                LiveIntentUtil.putIntent(context, position - 1, lists);
            }

        });
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // A pull-down always restarts at page 1; nothing is requested unless type holds
                // one of the two tab values.
                p = 1;
                if ("ALREADY".equals(type)) {
                    requestApi(1, type);
                } else if ("STARTING".equals(type)) {
                    requestApi(1, type);
                }
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // p is raised before the request so a pull-up from page 2 asks for page 3; if that
                // request fails, onError brings p back to 2 and the next pull-up asks for page 3
                // again.
                p++;
                if ("ALREADY".equals(type)) {
                    requestApi(p, type);
                } else if ("STARTING".equals(type)) {
                    requestApi(p, type);
                }
            }
        });
        iv_search.setVisibility(View.VISIBLE);
        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, LiveSearchActivity.class));
            }
        });


    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment opens on the "STARTING" tab, and its first page is requested right away.
        type = "STARTING";
        setTitle("直播/视频");
        requestApi(1, type);
    }

    private void requestApi(final int p, final String type) {
        // Both application-wide flags are cleared before every list request, as the reservation
        // list does too.
        MyApplication.iscache = false;
        MyApplication.isloading = false;
        LiveAPI.getPlayList(context, "" + p, type, "liveLiving",
                new VolleyInterface(context, VolleyInterface.mlistener,
                        VolleyInterface.mErrorlistener) {

                    @Override
                    public void onSuccess(String response) {
                        // type here is the value captured when the request was sent; if the user
                        // changed tabs in the meantime, the response is dropped and only the
                        // refresh indicator is stopped, so one tab's items never land in the other
                        // tab's list.
                        if (!type.equals(LiveLivingFragment.this.type)) {
                            listView.onRefreshComplete();
                            return;
                        }
                        datalist = LiveListBean.getLiveList(response);
                        // 数据展现
                        if (p == 1 || lists == null) {
                            // Page 1, or any page arriving before a list exists, starts a new
                            // list; an empty first page shows the no-data view in place of the
                            // list and builds no adapter.
                            lists = new ArrayList<LiveListBean>();
                            if (datalist.size() == 0) {
                                ll_no_data.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                                LogUtils.e("111");
                            } else {
                                // The adapter holds lists itself, so the items appended below show
                                // up after notifyDataSetChanged.
                                adapter = new LiveListAdapter(context, false, lists);
                                listView.setAdapter(adapter);
                                ll_no_data.setVisibility(View.GONE);
                                listView.setVisibility(View.VISIBLE);
                                LogUtils.e("2222");
                            }
                        }
                        // Appends this page's items; on page 1 this fills the list that was just
                        // created.
                        for (int i = 0; i < datalist.size(); i++) {
                            lists.add(datalist.get(i));
                        }
                        // no adapter exists yet when the first page came back empty
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // Stops the refresh indicator whether or not any items arrived.
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Rolls p back only for a later page of the current tab that is still the
                        // latest one requested; for example pull-up raises p to 3, the request
                        // fails and p returns to 2. A failed page 1 leaves p at 1.
                        if (type.equals(LiveLivingFragment.this.type) && LiveLivingFragment.this.p == p && p > 1) {
                            LiveLivingFragment.this.p--;
                        }
                        listView.onRefreshComplete();
                    }

                });

    }

    @Override
    public void onClick(View v) {
        // The tab buttons act only when switching away from the other tab; tapping the tab already
        // selected does nothing.
        switch (v.getId()) {
            case R.id.tv_no_data_back:
                // The back button on the no-data view closes the host activity.
                getActivity().finish();
                break;
            case R.id.tv_live_title_living:// 直播中
                if ("ALREADY".equals(type)) {
                    if (lists != null) {
                        if (lists.size() > 0) {
                            // Empties the old tab's items; the page-1 response for the new tab
                            // then replaces lists with a new list.
                            lists.clear();
                        }
                    }

                    // Swaps the highlight: the selected tab gets background_gray_light and the
                    // other gets background_gray_new.
                    tv_live_back.setBackgroundColor(getResources().getColor(R.color.background_gray_new));
                    tv_live_living.setBackgroundColor(getResources().getColor(R.color.background_gray_light));
                    // type is changed before the request, so any response still in flight for the
                    // previous tab fails the check in onSuccess and is dropped.
                    type = "STARTING";
                    p = 1;
                    requestApi(1, type);
                }
                break;

            case R.id.tv_live_title_back:// 回看
                if ("STARTING".equals(type)) {
                    if (lists != null) {
                        if (lists.size() > 0) {
                            lists.clear();
                        }
                    }

                    tv_live_back.setBackgroundColor(getResources().getColor(R.color.background_gray_light));
                    tv_live_living.setBackgroundColor(getResources().getColor(R.color.background_gray_new));
                    type = "ALREADY";
                    p = 1;
                    requestApi(1, type);
                }
                break;
        }
    }
}
