/*
 * Shows a paged, searchable list of chat contacts and opens a conversation with the tapped one.
 * Each page request goes through load, whose success callback rebuilds the list and adapter for
 * page 1 and appends rows for later pages. Pull-down, search typing and the search key all reset
 * the shared page counter p to 1, while pull-up advances it. The username field holds the current
 * search text and is sent with every request, so paging keeps the active filter. A tap hands the
 * row's name and mobile to ChattingHelper, which launches the chat screen.
 */
package com.gr.Chatting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.gr.adapter.AddChatListAdapter;
import com.gr.customview.ClearEditText;
import com.gr.jiujiu.AddFriendActivity;
import com.gr.jiujiu.BaseActivity;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.model.api.UserAPI;
import com.gr.model.bean.AddChatBean;
import com.gr.utils.DialogUtils;
import com.gr.utils.LogUtils;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class AddChatActivity extends BaseActivity{
    private ImageView iv_back;
    private PullToRefreshListView lv_chat;
    private List<AddChatBean> lists;
    private AddChatListAdapter adapter;
    private List<AddChatBean> tempLists;
    private Context context;
    /**
     * Page of the most recently requested load, starting at 1; onError steps it back when a later
     * page fails.
     */
    private int p=1;
    private String target_mobile;
    private ClearEditText edt_search;
    private String username;
    private String target_name;
    /**
     * True until the first successful response, so the no-friends dialog can only appear for the
     * first result.
     */
    private boolean isFirst=true;
    @Override
    public void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_add_chat);
        context=this;
    }
    @Override
    public void initViews() {
        super.initViews();
        lv_chat= (PullToRefreshListView) findViewById(R.id.lv_add_chat_list);
        iv_back= (ImageView) findViewById(R.id.iv_tabbar_goback);
        edt_search= (ClearEditText) findViewById(R.id.cedt_add_chat_search);
        // BOTH enables pull-down (reload page 1) and pull-up (next page), both handled in
        // initListeners.
        lv_chat.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void initData() {
        super.initData();
        setTile("选择聊天对象");
        iv_back.setVisibility(View.VISIBLE);
        // Empty search text requests the unfiltered list.
        username="";
        load(p ,username,true);
    }

    /**
     * The parameter p shadows the field, so the callbacks see the page this request was made for,
     * not whatever the field holds when the reply arrives.
     */
    private void load(int p,String username,boolean isLoad){
        LogUtils.e("p" + p);
        // isLoad is copied into the shared MyApplication flag before the request is sent.
        MyApplication.isloading=isLoad;
        UserAPI.getAddChatList(context, p + "", username, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String result) {
                tempLists= AddChatBean.getChatBean(result);
                // Page 1 starts a fresh list and adapter, so a reload or a new search replaces all
                // rows; later pages skip this and append to the current list.
                if(p==1){
                    lists=new ArrayList<AddChatBean>();
                    adapter=new AddChatListAdapter(context,lists);
                    lv_chat.setAdapter(adapter);
                }
                for(int i=0;i<tempLists.size();i++){
                    lists.add(tempLists.get(i));
                }
                adapter.notifyDataSetChanged();
                // Ends the pull indicator whichever direction started the request.
                lv_chat.onRefreshComplete();
                // Example: a first response with zero rows shows the dialog; its first button
                // opens AddFriendActivity and closes this screen, the second only closes it.
                if(lists.size()==0&&isFirst){
                    DialogUtils.showDialog(context, "您现在还没有好友哦，先去添加几个好友吧！", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(context, AddFriendActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }, true);
                }
                isFirst=false;
            }

            @Override
            public void onError(VolleyError error) {
                // Example: pull-up sets p to 3 and the page 3 request fails; the field is still 3,
                // so it drops back to 2 and the next pull-up asks for 3 again. A failure on page
                // 1, or after p has already moved on, leaves the field unchanged.
                if(AddChatActivity.this.p==p&&p>1){
                    AddChatActivity.this.p--;
                }
                lv_chat.onRefreshComplete();
            }
        });
    }
    @Override
    public void initListeners() {
        super.initListeners();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lv_chat.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position counts the pull-to-refresh header row, so position-1 indexes lists.
                target_name=lists.get(position-1).getName();
                target_mobile=lists.get(position-1).getMobile();
                ChattingHelper helper=new ChattingHelper();
                helper.setTarget_name(target_name);
                // The contact's mobile number serves as the chat target id.
                helper.setTarget_id(target_mobile);
                helper.setContext(context);
                helper.setIm(context);
            }
        });
        lv_chat.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                p=1;
                load(p, username,true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advances before loading; if this page fails, onError undoes the step.
                p=p+1;
                load(p,username,true) ;
            }
        });
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing sends requests with isLoad false, unlike the search key below, which
                // passes true.
                MyApplication.isloading=false;
                username=s.toString();
                p=1;
                // Clearing the text reloads page 1. A non-empty query also restarts at page 1, so
                // it always replaces the rows.
                if(!TextUtils.isEmpty(username))
                load(p,username,false);
                else
                load(1,username,false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The method returns true for every action, so other editor actions are consumed
                // as well, without loading.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    MyApplication.isloading=true;
                    username=edt_search.getText().toString();
                    p=1;
                    if(!TextUtils.isEmpty(username))
                        load(p,username,true);

                    else
                        load(1,username,true);
                }
                return true;
            }
        });
    }
}
