/*
 * Account page of the live section: it shows the stored user's nickname and a score fetched from
 * the server, and turns taps on its rows into launches of other screens. initView inflates the
 * layout and sets this fragment as the click listener of six views. initData fills in the name and
 * starts the score request. onClick switches on the view id to choose the screen and the extras it
 * gets.
 */
package com.gr.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gr.jiujiu.LiveListActivity;
import com.gr.jiujiu.LiveReservationActivity;
import com.gr.jiujiu.MessageFansListActivity;
import com.gr.jiujiu.R;
import com.gr.jiujiu.UserInfoActivity;
import com.gr.model.api.UserExtendAPI;
import com.gr.model.bean.DataTextBean;
import com.gr.utils.CookieUtil;
import com.gr.volley.VolleyInterface;
import com.gr.web.WebActivity;

/**
 * @Description : 直播我的Fragment
 */
public class LiveMyFragment extends BaseFragment implements View.OnClickListener {
    private View v;
    private Context context;
    /**
     * tv_class is bound to the reservation row and tv_history to the watch-record row in initView;
     * tv_rule opens the score rules.
     */
    private TextView tv_name, tv_points, tv_class, tv_attention, tv_history, tv_rule;
    private RelativeLayout rl_info;
    private LinearLayout ll_score;

    @Override
    public View initView(LayoutInflater inflater) {
        context = getActivity();
        v = LayoutInflater.from(context).inflate(
                R.layout.fragment_live_my, null);
        tv_name = (TextView) v.findViewById(R.id.tv_live_my_name);
        tv_points = (TextView) v.findViewById(R.id.tv_live_my_points);
        tv_class = (TextView) v.findViewById(R.id.tv_live_my_reservation);
        tv_attention = (TextView) v.findViewById(R.id.tv_live_my_attention);
        tv_history = (TextView) v.findViewById(R.id.tv_live_my_record);
        rl_info = (RelativeLayout) v.findViewById(R.id.rl_live_my_info);
        ll_score = (LinearLayout) v.findViewById(R.id.ll_live_my_rule);
        tv_rule = (TextView) v.findViewById(R.id.tv_live_my_rule);

        // Every clickable view is routed to onClick, which dispatches on the view id.
        rl_info.setOnClickListener(this);
        tv_class.setOnClickListener(this);
        tv_attention.setOnClickListener(this);
        tv_history.setOnClickListener(this);
        tv_rule.setOnClickListener(this);
        ll_score.setOnClickListener(this);
        return v;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("账户");
        // The nickname comes from the user object that CookieUtil deserializes for this context.
        tv_name.setText(CookieUtil.deSerialization(context).getNickname());

        //获取积分
        UserExtendAPI.get_score(context, new VolleyInterface(context, VolleyInterface.mlistener, VolleyInterface.mErrorlistener) {

            @Override
            public void onSuccess(String string) {
                // DataTextBean reduces the response to its data text, which is shown unchanged as
                // the points value.
                String score = DataTextBean.getData(string);
                tv_points.setText(score);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_live_my_info:
                startActivity(new Intent(context, UserInfoActivity.class));
                break;
            case R.id.ll_live_my_rule:// 我的积分
                // The score page and the score rules page both open in WebActivity with "url" and
                // "title" extras, and their addresses differ only in the action parameter.
                Intent intent_score = new Intent(context, WebActivity.class);
                intent_score.putExtra("url", "https://api.app.example/index.php?m=Wap&c=Integral&a=index");
                intent_score.putExtra("title", "我的积分");
                startActivity(intent_score);
                break;
            case R.id.tv_live_my_rule://积分规则
                Intent intent_rule = new Intent(context, WebActivity.class);
                intent_rule.putExtra("url", "https://api.app.example/index.php?m=Wap&c=Integral&a=rule");
                intent_rule.putExtra("title", "积分规则");
                startActivity(intent_rule);
                break;
            case R.id.tv_live_my_reservation: //我预约的课程
                Intent intent_reservation = new Intent(context, LiveReservationActivity.class);
                startActivity(intent_reservation);
                break;
            case R.id.tv_live_my_attention: //我关注的
                Intent intent_attention = new Intent(context, MessageFansListActivity.class);
                // Opens the follow list for the current user's id, which is read from the same
                // deserialized user object as the nickname.
                intent_attention.putExtra("user_id", CookieUtil.deSerialization(context).getId());
                intent_attention.putExtra("type", "follow");
                intent_attention.putExtra("typefollow", 2);
                startActivity(intent_attention);
                break;
            case R.id.tv_live_my_record: //观看记录
                // The watch history reuses LiveListActivity and tells it what to load through the
                // "title", "type" ("LOOKED") and "isReservation" (false) extras.
                Intent intent_record = new Intent(context, LiveListActivity.class);
                intent_record.putExtra("title", "观看记录");
                intent_record.putExtra("type", "LOOKED");
                intent_record.putExtra("isReservation", false);
                startActivity(intent_record);
                break;
        }
    }
}
