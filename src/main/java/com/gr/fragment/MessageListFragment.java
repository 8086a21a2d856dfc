package com.gr.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.gr.adapter.MessageListLvAdapter;
import com.gr.customview.NoScrollListView;
import com.gr.jiujiu.MessagePraiseToMeActivity;
import com.gr.jiujiu.MessageReviewToMeActivity;
import com.gr.jiujiu.MyApplication;
import com.gr.jiujiu.NoticeActivity;
import com.gr.jiujiu.R;
import com.gr.model.api.PrivateLetterAPI;
import com.gr.model.api.UserExtendAPI;
import com.gr.model.bean.MessageListEntity;
import com.gr.model.bean.PromptBean;
import com.gr.volley.VolleyInterface;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:消息页面
 */
public class MessageListFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener {
    private Context context;
    private RelativeLayout rL_review,rL_praise,rL_system,rl_doctor,rl_reservation;
    private ImageView iv_reviewPoint,iv_praisePoint,iv_informPoint;
    private Intent intent;
    private NoScrollListView lv_message;//消息列表
    private TextView tv_title;
    private View v;
    private PullToRefreshScrollView scrollView;
    private MessageListLvAdapter adapter;
    private List<MessageListEntity.DataEntity.ListEntity> datalist;//消息数据
    private List<MessageListEntity.DataEntity.ListEntity> lists;
    private int p=1;
    private PromptBean bean;
    @Override
    public View initView(LayoutInflater inflater) {
        context=getActivity();
        v= LayoutInflater.from(context).inflate(R.layout.activity_message_list, null);
        iv_reviewPoint= (ImageView) v.findViewById(R.id.iv_messagelist_review_point);
        iv_praisePoint= (ImageView)v.findViewById(R.id.iV_messagelist_praise_point);
        iv_informPoint= (ImageView)v.findViewById(R.id.iv_messagelist_inform_point);
        rL_review= (RelativeLayout) v.findViewById(R.id.rl_messagelist_review);
        rL_praise= (RelativeLayout) v.findViewById(R.id.rl_messagelist_praise);
        rL_system= (RelativeLayout) v.findViewById(R.id.rl_messagelist_system);
        rl_doctor= (RelativeLayout) v.findViewById(R.id.rl_messagelist_clinic);
        rl_reservation= (RelativeLayout) v.findViewById(R.id.rl_messagelist_reservation);
        lv_message= (NoScrollListView) v.findViewById(R.id.lv_messagelist_list);
        tv_title= (TextView) v.findViewById(R.id.tv_tabbar_title);
        scrollView=(PullToRefreshScrollView)v. findViewById(R.id.sv_message_list);
        return v;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("消息");
        // Keeps the embedded list from taking focus, so the scroll view does not jump to the list
        // when it fills.
        lv_message.setFocusable(false);
        rL_review.setOnClickListener(this);
        rL_praise.setOnClickListener(this);
        rL_system.setOnClickListener(this);
        lv_message.setOnItemClickListener(this);
        rl_doctor.setOnClickListener(this);
        rl_reservation.setOnClickListener(this);
        // Page 1 loads first. p starts at 1, so the first pull up asks for page 2.
        getAll(1);
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                getAll(lists == null ? 1 : p + 1);
                lv_message.setSelection(lv_message.getBottom());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_messagelist_review:
                //评论
                intent= new Intent(context, MessageReviewToMeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_messagelist_praise:
                //赞
                intent= new Intent(context, MessagePraiseToMeActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_messagelist_system:
                //系统通知
                intent= new Intent(context,NoticeActivity.class);
                // One NoticeActivity serves system, clinic and reservation notices, chosen by the
                // "type" extra.
                intent.putExtra("type","system");
                startActivity(intent);
                break;
            case R.id.rl_messagelist_clinic:
                // 诊所通知
                intent = new Intent(context, NoticeActivity.class);
                intent.putExtra("type", "clinic");
                startActivity(intent);
                break;
            case R.id.rl_messagelist_reservation:
                // 预约通知
                intent= new Intent(context,NoticeActivity.class);
                intent.putExtra("type","reservation");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.isloading=false;
        // Runs on every resume, so the dots update after the user comes back from the praise or
        // comment screens.
        UserExtendAPI.getPrompt(context, new VolleyInterface(context,VolleyInterface.mlistener,VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                bean=PromptBean.getBean(response);
                // The counts arrive as strings. Any value other than "0", including null, shows
                // the dot. For example, "3" shows it and "0" hides it.
                if(!"0".equals(bean.getPraise_times())){
                    iv_praisePoint.setVisibility(View.VISIBLE);
                }else{
                    iv_praisePoint.setVisibility(View.GONE);
                }
                if(!"0".equals(bean.getReview_times())){
                    iv_reviewPoint.setVisibility(View.VISIBLE);
                }else {
                    iv_reviewPoint.setVisibility(View.GONE);
                }
            }
        });
    }


    private void  getAll(final int p){
        MyApplication.isloading=false;
        // The page number goes out as a string, for example "3".
        PrivateLetterAPI.getAllList(context, "" + p, new VolleyInterface(context,VolleyInterface.mlistener,VolleyInterface.mErrorlistener) {
            @Override
            public void onSuccess(String response) {
                Gson gson=new Gson();
                // The whole response is parsed with Gson. Both getData() and getList() must be
                // non-null for the loop below to run.
                MessageListEntity entity=gson.fromJson(response,MessageListEntity.class);
                datalist=entity.getData().getList();
                MessageListFragment.this.p = p;
                // Page 1 builds a fresh list and adapter. Later pages are appended to lists, and
                // the same adapter is notified.
                if(p==1){
                    lists=new ArrayList<>();
                    adapter= new MessageListLvAdapter(lists,context);
                    lv_message.setAdapter(adapter);
                }
                for (int i=0;i<datalist.size();i++){
                    lists.add(datalist.get(i));
                }
                adapter.notifyDataSetChanged();
                scrollView.onRefreshComplete();

            }

            @Override
            public void onError(VolleyError error) {
                scrollView.onRefreshComplete();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        lists.get(position).getTarget_user_id();
    }
}
