/*
 * Lists the user's comments with pull-to-refresh paging and a search box that fetches matching
 * comments from the server. Unfiltered pages accumulate in messagelist under counter p, and
 * keyword pages accumulate in filterDateList under counter sp. The text in the search box at the
 * moment of a pull decides which pair is used. Each request goes through getMyReview, whose
 * callback clears its target list on page 1 and appends on later pages. On failure it hands back
 * the page bump of the counter the request came from.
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
import com.gr.adapter.MessageOtherAdapter;
import com.gr.customview.ClearEditText;
import com.gr.model.api.MessageAPI;
import com.gr.model.bean.WeiboOtherMessage;
import com.gr.utils.GsonInfoUtil;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论界面
 */
public class UserMyReviewActivity extends BaseActivity {
    private Context context=UserMyReviewActivity.this;
    //标题栏返回键
    private ImageView iv_goback;
    //搜索框
    private ClearEditText clt_search;
    //我的评论列表
    private PullToRefreshListView lv_list;
    //数据适配器
    private MessageOtherAdapter adapter;
    //筛选所得数据
    private List<WeiboOtherMessage> filterDateList;
    //我的评论列表
    private List<WeiboOtherMessage>messagelist;
    //源数据
    private List<WeiboOtherMessage>datalist;

    /**
     * Last unfiltered page requested; reset to 1 by pull-down and update(), raised by pull-up, and
     * lowered again by onError when that page fails.
     */
    private int p=1;
    /**
     * Keyword counterpart of p; filterData sets it to 1 on each non-empty text change.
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
        setTile("我的评论");
        messagelist=new ArrayList<>();
        adapter=new MessageOtherAdapter(context,messagelist);
        lv_list.setAdapter(adapter);
        // Initial unfiltered page 1; its reply fills messagelist and sets the no-data view.
        getMyReview("",1);
        lv_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                MyApplication.isloading=false;
                String key=clt_search.getText().toString();
                // Empty text pages the plain list with p; any other text pages the keyword results
                // with sp, sending the text as typed.
                if ("".equals(key)){
                    p = 1;
                    getMyReview("", 1);
                }else{
                    sp=1;
                    getMyReview(key, 1);
                }
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                MyApplication.isloading=false;
                String key=clt_search.getText().toString();
                if ("".equals(key)){
                    p = p + 1;
                    getMyReview("",p);
                }else{
                    sp=sp+1;
                    getMyReview(key,sp);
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
        // A new list for each text change, so the page-1 clear and the appends in onSuccess go
        // into the list the adapter was just given.
        filterDateList=new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // Empty text shows messagelist again and sends no request.
            filterDateList=messagelist;
        } else {
            sp=1;
            getMyReview(filterStr,1);
        }
        adapter.updateListView(filterDateList);
    }

    /**
     * 加载我的评论
     */
    private void getMyReview(final String keyword, final int p){
        // The parameter p hides the field p. Only the refresh listeners, update() and onError move
        // the field.
        MyApplication.iscache=false;
        MessageAPI.getMyReview(context, keyword, p + "", new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                // Drops a keyword reply that arrives after the box was cleared: filterData has
                // then made filterDateList the same object as messagelist, and appending search
                // hits there would mix them into the plain list.
                if (!"".equals(keyword) && filterDateList == messagelist) {
                    lv_list.onRefreshComplete();
                    return;
                }
                datalist= WeiboOtherMessage.getWeiboOtherMessageList(response);
                // On page 1 only the unfiltered case sets the no-data view, from the list info in
                // the response; a keyword page 1 just empties filterDateList.
                if (p==1){
                    if ("".equals(keyword)) {
                        if (datalist.size() == 0) {
                            setNoDataShow(true, GsonInfoUtil.getListInfo(response, WeiboOtherMessage.class));
                        } else {
                            setNoDataShow(false, null);
                        }
                        messagelist.clear();
                    }else{
                        filterDateList.clear();
                    }
                }
                // Later pages are appended behind what is already shown, to whichever list matches
                // the keyword.
                if ("".equals(keyword)) {
                    for (int i = 0; i < datalist.size(); i++) {
                        messagelist.add(datalist.get(i));
                    }
                }else{
                    for (int i = 0; i < datalist.size(); i++) {
                        filterDateList.add(datalist.get(i));
                    }
                }

                adapter.notifyDataSetChanged();
                lv_list.onRefreshComplete();
            }

            @Override
            public void onError(VolleyError error) {
                // A reply for an empty keyword belongs to p, any other to sp; the counter steps
                // back only if it still equals this page and is above 1, e.g. sp 2 fails and
                // becomes 1, so the next pull-up asks for page 2 again.
                if ("".equals(keyword)) {
                    if (UserMyReviewActivity.this.p == p && p > 1) {
                        UserMyReviewActivity.this.p--;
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
        // Reloads page 1 of the plain list; keyword paging in sp is untouched.
        p=1;
        getMyReview("", 1);
    }
}
