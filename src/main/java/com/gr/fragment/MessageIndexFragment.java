/*
 * Shows a paged, pull-to-refresh list of diary messages that switches between two feeds, chosen by
 * typemessage (1 or 2), and shows an upload progress bar. initView builds the views; initData then
 * requests page 1 and sets pull-down to reload page 1 and pull-up to load the next page of the
 * chosen feed. A page-1 reply rebuilds the list and adapter, a later page is appended to it, and a
 * reply is dropped if the feed changed while it was in flight. The instance, adapter and progress
 * views sit in static fields so other code can call update, updateLoading or sendSuccess on the
 * live fragment; onDestroy clears them.
 */
package com.gr.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.gr.adapter.MessageAdapter;
import com.gr.jiujiu.MessageWriteActivity;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.R;
import com.gr.model.api.MessageAPI;
import com.gr.model.bean.WeiboMessage;
import com.gr.utils.LogUtils;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MessageIndexFragment extends BaseFragment implements View.OnClickListener{
    private Context context;
    private ImageView iv_tabbar_write,iv_tabbar_menu;
    private LinearLayout ll_menu;
    private View v;
    /**
     * Rows shown in the list. When page 1 arrives it is replaced along with a new adapter; later
     * pages are added to it in place.
     */
    private List<WeiboMessage> messagelist=new ArrayList<WeiboMessage>();
    private List<WeiboMessage> datalist;//分页数据
    private PullToRefreshListView prl_message_list;
    /**
     * Static, so it can be reached without a fragment reference. It is null until the first page-1
     * reply, and pull-up checks it to decide whether to start from page 1.
     */
    public static MessageAdapter adapter;
    /**
     * Set in initData, and cleared in onDestroy only while it still points at this fragment.
     */
    public static  MessageIndexFragment instance = null;
    /**
     * The highest page asked for in the current feed. Pull-down, a feed switch and sendSuccess
     * reset it to 1, and a failed later page moves it back by one.
     */
    private int p=1;//默认加载第一页
    private String title;
    private TextView tv_title;
    private int typemessage=1;//默认1日记，2朋友日记
    private FragmentTransaction ft;
    private MessageDialogFragment mdf;
    /**
     * Static like adapter. updateLoading, sendSuccess and barGone check ll_bar for null because
     * onDestroy sets both views to null.
     */
    public static ProgressBar bar;
    public static LinearLayout ll_bar;

    /**
     * The title goes into the arguments so it is still there if the fragment is recreated;
     * initData reads it back.
     */
    public static MessageIndexFragment newInstance(String title) {
        MessageIndexFragment newFragment = new MessageIndexFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        newFragment.setArguments(bundle);
        return newFragment;
    }


    /**
     * The inflater parameter is not used; the layout is inflated from the activity context with no
     * parent. Mode BOTH lets the list be pulled from both the top and the bottom.
     */
    public View initView(LayoutInflater inflater) {
        context=getActivity();
        v= LayoutInflater.from(context).inflate(R.layout.fragment_message_index,null);
        prl_message_list= (PullToRefreshListView) v.findViewById(R.id.prl_message_list);
        prl_message_list.setMode(PullToRefreshBase.Mode.BOTH);
        iv_tabbar_write= (ImageView) v.findViewById(R.id.iv_tabbar_write);
        iv_tabbar_menu= (ImageView) v.findViewById(R.id.iv_tabbar_messagemenu);
        ll_menu= (LinearLayout) v.findViewById(R.id.ll_tabbar_menu);
        tv_title= (TextView) v.findViewById(R.id.tv_tabbar_title);
        bar= (ProgressBar) v.findViewById(R.id.bar_circle);
        ll_bar= (LinearLayout) v.findViewById(R.id.ll_bar);
        iv_tabbar_menu.setVisibility(View.VISIBLE);
        iv_tabbar_write.setVisibility(View.VISIBLE);
        return v;
    }

    /**
     * Needs initView to have run first, because it uses tv_title, ll_menu and the list. The page-1
     * request starts before the title is read and the listeners are set, and its reply is handled
     * later in the callback.
     */
    public void initData(Bundle savedInstanceState) {
        instance = this;
        setNoDataShow(true);
        getMessageIndex(1);//默认加载第一页
        Bundle bundle=getArguments();
        if(bundle!=null){
            title= bundle.getString("title");
        }
        tv_title.setText(title);
        iv_tabbar_write.setOnClickListener(this);
        ll_menu.setOnClickListener(this);
        prl_message_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                MyApplication.isloading = false;
                p=1;//下拉刷新回到第一页
                // A typemessage other than 1 or 2 sends no request.
                if(typemessage==1){
                    getMessageIndex(1);
                }else if(typemessage==2){
                    getMyFriendMessage(1);
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                MyApplication.isloading = false;
                // p moves forward before the request, so after pages 1 and 2 have loaded, the next
                // pull up asks for page 3; with no page loaded yet it asks for page 1.
                p = adapter==null ? 1 : p+1;
                if(typemessage==1){
                    getMessageIndex(p);
                }else if(typemessage==2){
                    getMyFriendMessage(p);
                }

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_tabbar_write:
                Intent i=new Intent(context, MessageWriteActivity.class);
                i.putExtra("type","messagewrite");
                startActivity(i);
                break;
            case R.id.ll_tabbar_menu:
                mdf= new MessageDialogFragment(context,getActivity(),title);
                ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
                mdf.setOnMessageBackListener(new MessageDialogFragment.OnMessageBackListener() {
                    @Override
                    public void getMessage(int typemessage) {
                        // typemessage is set before the request so the reply passes the feed check
                        // in onSuccess. p goes back to 1 because the new feed starts again from
                        // its first page.
                        MessageIndexFragment.this.typemessage = typemessage;
                        p = 1;
                        if (typemessage == 1) {

                            MessageIndexFragment.this.typemessage = 1;
                            getMessageIndex(1);
                            tv_title.setText(title);
                        } else if (typemessage == 2) {
                            getMyFriendMessage(1);
                            MessageIndexFragment.this.typemessage = 2;
                            tv_title.setText("好友的日记");
                        }
                    }
                });
                mdf.show(ft,"mdf");
                break;

        }
    }

    /**
     * 获取日记
     */
    public void getMessageIndex(final int p){
        MyApplication.iscache=false;
        LogUtils.i("日记");
        MessageAPI.getMessageIndex(context, "" + p, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                // If the feed was switched while this request was in flight, the reply is dropped,
                // but the refresh spinner is still stopped.
                if(typemessage!=1){
                    prl_message_list.onRefreshComplete();
                    return;
                }
                datalist= WeiboMessage.getWeiboMessageList(response);
                // Page 1 shows the empty view when it has no rows and puts in a new list and
                // adapter; later pages are added to the existing list.
                if(p==1){
                    if(datalist.size()==0){
                        setNoDataShow(true);
                    }else{
                        setNoDataShow(false);
                    }
                    messagelist=new ArrayList<>();
                    adapter= new MessageAdapter(context,messagelist,1,"index");
                    prl_message_list.setAdapter(adapter);
                }
                for (int i=0;i<datalist.size();i++){
                    messagelist.add(datalist.get(i));
                }
                adapter.notifyDataSetChanged();
                prl_message_list.onRefreshComplete();
            }

            @Override
            public void onError(VolleyError error) {
                // Steps the page back only if the feed is unchanged and no newer page was asked
                // for, so the next pull-up tries the same page again. For example, if page 3 fails
                // while p is 3, p becomes 2 and the next pull-up asks for 3 again. A failed page 1
                // leaves p as it is.
                if (typemessage == 1 && MessageIndexFragment.this.p == p && p > 1) {
                    MessageIndexFragment.this.p--;
                }
                prl_message_list.onRefreshComplete();
            }
        });
    }
    /**
     * 获取好友的日记
     */
    private void getMyFriendMessage(final int p) {
        MyApplication.iscache = false;
        MessageAPI.getMyFriendMessage(context,"" + p, new VolleyInterface(context,VolleyInterface.mlistener,VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                if (typemessage != 2) {
                    prl_message_list.onRefreshComplete();
                    return;
                }
                datalist = WeiboMessage.getWeiboMessageList(response);
                if (p == 1) {
                    if (datalist.size() == 0) {
                        setNoDataShow(true);
                    } else {
                        setNoDataShow(false);
                    }
                    messagelist =  new ArrayList<>();
                    adapter = new MessageAdapter(context,messagelist ,1,"index");
                    prl_message_list.setAdapter(adapter);
                }
                for (int i = 0; i < datalist.size(); i++) {
                    messagelist.add(datalist.get(i));
                }
                adapter.notifyDataSetChanged();
                prl_message_list.onRefreshComplete();
            }

            @Override
            public void onError(VolleyError error) {
                if (typemessage == 2 && MessageIndexFragment.this.p == p && p > 1) {
                    MessageIndexFragment.this.p--;
                }
                prl_message_list.onRefreshComplete();
            }
        });
    }
    @Override
    public void update() {
        super.update();
        if(typemessage==1){
            getMessageIndex(1);
        }else if(typemessage==2){
            getMyFriendMessage(1);
        }
    }

    /**
     * After an upload, this hides the bar and reloads page 1 of the list that typemessage
     * selects.
     */
    public void sendSuccess() {
        //发送成功后回调
        if(ll_bar!=null){
            LogUtils.e("上传成功 隐藏");
            bar.setProgress(0);
            bar.setVisibility(View.GONE);
            ll_bar.setVisibility(View.GONE);
            p=1;
            update();
        }
    }

    /**
     * Shows the bar with the given progress. At exactly 100 it calls sendSuccess, which hides the
     * bar and reloads the list. It does nothing once onDestroy has cleared the static views.
     */
    public void updateLoading(int progress) {
        if(ll_bar!=null){
            ll_bar.setVisibility(View.VISIBLE);
            bar.setVisibility(View.VISIBLE);
            bar.setProgress(progress);
            if(progress==100){
                sendSuccess();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(instance==this){
            instance=null;
            adapter=null;
            bar=null;
            ll_bar=null;
        }
    }

    /**
     * Hides and resets the bar without reloading the list.
     */
    public void barGone(){
        if(ll_bar!=null){
            bar.setProgress(0);
            bar.setVisibility(View.GONE);
            ll_bar.setVisibility(View.GONE);
        }
    }



}
