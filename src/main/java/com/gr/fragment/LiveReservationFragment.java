/*
 * Shows a paged, pull-to-refresh list of items requested from LiveAPI.getPlayList with type
 * "NOTSTART". initView only inflates the layout and finds the views. initData requests page 1 and
 * then attaches the refresh and search handlers. getList fetches one page: page 1 rebuilds the
 * list and adapter, later pages append, and a failed later page rolls p back. update resets paging
 * and reloads page 1.
 */
package com.gr.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.gr.adapter.LiveListAdapter;
import com.gr.jiujiu.LiveSearchActivity;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.model.api.LiveAPI;
import com.gr.model.bean.LiveListBean;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 *预约课程
 */
public class LiveReservationFragment extends BaseFragment {
    private View v;
    private Context context;
    private PullToRefreshListView listView;
    private LiveListAdapter adapter;
    private List<LiveListBean> datalist, lists;
    private ImageView iv_search;

    /**
     * Page counter starting at 1: pull-down and update reset it to 1, pull-up advances it, and
     * onError lowers it again when a later page fails.
     */
    private int p = 1;

    @Override
    public View initView(LayoutInflater inflater) {
        context = getActivity();
        v = LayoutInflater.from(context).inflate(R.layout.fragment_live_reservation, null);
        listView = (PullToRefreshListView) v.findViewById(R.id.lv_live_reservation_list);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        iv_search = (ImageView) v.findViewById(R.id.iv_tabbar_search);

        return v;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("预约课程");
        // The first page is requested before the refresh listener is attached.
        getList(1);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                p = 1;
                getList(p);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Until some page-1 response has built lists, pull-up asks for page 1 again,
                // because appending needs an existing list; otherwise p goes from 2 to 3, for
                // example.
                p = lists == null ? 1 : p + 1;
                getList(p);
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

    private void getList(final int p) {
        MyApplication.iscache = false;
        MyApplication.isloading = false;
        LiveAPI.getPlayList(context, "" + p, "NOTSTART", "LiveReservation",
                new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
                    @Override
                    public void onSuccess(String response) {
                        datalist = LiveListBean.getLiveList(response);
                        // 数据展现
                        if (p == 1) {
                            // Only page 1 decides between the no-data view and the list.
                            if (datalist.size() == 0) {
                                setNoDataShow(true);
                            } else {
                                setNoDataShow(false);
                            }
                            // Each page-1 response builds a new list and adapter, so a refresh
                            // drops the items of all earlier pages.
                            lists = new ArrayList<LiveListBean>();
                            adapter = new LiveListAdapter(context, true, lists);
                            listView.setAdapter(adapter);
                        }
                        // Appends this page's items to the list the adapter is showing.
                        for (int i = 0; i < datalist.size(); i++) {
                            lists.add(datalist.get(i));
                        }
                        adapter.notifyDataSetChanged();
                        listView.onRefreshComplete();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // Rolls p back only when the failed page is still the latest one requested
                        // and is past page 1; a failed page 1 leaves p at 1.
                        if (LiveReservationFragment.this.p == p && p > 1) {
                            LiveReservationFragment.this.p--;
                        }
                        listView.onRefreshComplete();
                    }
                });
    }

    @Override
    public void update() {
        // Resets paging to page 1 and reloads, which replaces the whole list.
        super.update();
        p = 1;
        getList(p);
    }
}
