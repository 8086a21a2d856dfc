/*
 * Lists the user's mother-class groups from MessageGroupAPI in a pull-to-refresh list, paging with
 * the single counter p. Each page-1 result builds a new list and adapter, and later pages append
 * to that list. When page 1 holds exactly one group, that group's screen is opened and this one is
 * finished. Failed page loads roll back the counter's increase.
 */
package com.gr.jiujiu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.gr.adapter.MessageGroupMessageAdapter;
import com.gr.model.api.MessageGroupAPI;
import com.gr.model.bean.WeiboMessage;
import com.gr.utils.GsonInfoUtil;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的妈妈班会 界面
 * 只有一个班会时直接进入该班会
 */
public class UserMyGroupMessageActivity extends BaseActivity {

    /**
     * 界面变量
     */
    private Context context = this;

    /**
     * 控件
     */
    private ImageView iv_back;
    private PullToRefreshListView prl_message;

    /**
     * Holds only the latest parsed page; its items are copied into datas.
     */
    private List<WeiboMessage> datalist;
    private List<WeiboMessage> datas;
    /**
     * Static, so all instances share one reference, which is replaced on every page-1 result.
     */
    public static MessageGroupMessageAdapter adapter;

    /**
     * Starts at 1, returns to 1 on pull-down and update, and rises by one on each pull-up.
     */
    private int p = 1;// 页面变量

    /**
     * 初始化界面
     */
    @Override
    public void setContentView() {
        super.setContentView();
        // Takes the int overload, so this no-argument override does not recurse.
        setContentView(R.layout.fragment_message_index);
    }

    @Override
    public void initViews() {
        super.initViews();
        prl_message = (PullToRefreshListView) findViewById(R.id.prl_message_list);
        // Turns on both pull directions handled by the listener set in initData.
        prl_message.setMode(PullToRefreshBase.Mode.BOTH);

        iv_back = (ImageView) findViewById(R.id.iv_tabbar_goback);
        iv_back.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {

        super.initData();
        setTile("妈妈班会");


        MyApplication.iscache = false;
        getMessage(1);

        prl_message
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {

                        MyApplication.isloading = false;
                        p = 1;
                        getMessage(p);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        MyApplication.isloading = false;
                        // Incremented before the request; if page 3 fails while p is still 3,
                        // onError returns it to 2.
                        p++;
                        getMessage(p);
                    }
                });
    }

    /**
     * 事件监听
     */
    @Override
    public void initListeners() {
        super.initListeners();

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取妈妈班会列表
     */
    final private void getMessage(final int p) {
        // The parameter p hides the field, so the callbacks use UserMyGroupMessageActivity.this.p
        // for the live counter. The page is sent as its decimal text.
        MessageGroupAPI.myGroupMessage(context, p + "", new VolleyInterface(context, VolleyInterface.mlistener,
                VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String result) {
                datalist = WeiboMessage.getWeiboMessageList(result);
                // With exactly one group on page 1, its group_id and group_name are passed to
                // MessageGroupIndexActivity. The method does not return after finish(), so the
                // list below is still built.
                if (p == 1 && datalist.size() == 1) {
                    Intent intent = new Intent(context, MessageGroupIndexActivity.class);
                    intent.putExtra("group_id", datalist.get(0).getGroup_id());
                    intent.putExtra("group_name", datalist.get(0).getGroup_name());
                    context.startActivity(intent);
                    finish();
                }
                // Page 1 decides the no-data view and replaces datas and the adapter; later pages
                // append to the datas built here.
                if (p == 1) {
                    if (datalist.size() == 0) {
                        setNoDataShow(true, GsonInfoUtil.getListInfo(result, WeiboMessage.class));
                    } else {
                        setNoDataShow(false, null);
                    }
                    datas = new ArrayList<WeiboMessage>();
                    adapter = new MessageGroupMessageAdapter(context,
                            datas, "list");
                    prl_message.setAdapter(adapter);

                }
                for (int i = 0; i < datalist.size(); i++) {
                    datas.add(datalist.get(i));
                }
                adapter.notifyDataSetChanged();
                // 数据获取完数据之后
                prl_message.onRefreshComplete();
            }

            @Override
            public void onError(VolleyError error) {
                // Undoes the increase only when the counter still matches the failed page and is
                // above 1, so a reset by pull-down is kept.
                if (UserMyGroupMessageActivity.this.p == p && p > 1) {
                    UserMyGroupMessageActivity.this.p--;
                }
                prl_message.onRefreshComplete();
            }
        });

    }

    @Override
    public void update() {
        super.update();
        // Reloads from the first page, which rebuilds datas and the adapter.
        p = 1;
        getMessage(p);
    }
}
