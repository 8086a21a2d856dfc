/*
 * Starts a conversation screen for one target id with a custom title bar, or routes three reserved
 * ids to in-app screens instead. Callers set target_id, target_name and optionally target_appkey,
 * then call setIm. target_id must be set before setIm, since setIm calls equals on it directly.
 */
package com.gr.Chatting;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.gr.jiujiu.MessagePraiseToMeActivity;
import com.gr.jiujiu.MessageReviewToMeActivity;
import com.gr.jiujiu.NoticeActivity;
import com.gr.jiujiu.R;
import com.gr.utils.CookieUtil;
import com.gr.utils.StringUtil;

public class ChattingHelper {

    /**
     * When empty, setIm falls back to the same app key the kit is created with.
     */
    private String target_appkey;
    private String target_id;
    private String target_name;
    private  Context context;
    public ChattingHelper(){
    }
    public ChattingHelper(Context context){
        super();
        this.context = context;
    }
    public ChattingHelper(String target_id, String target_name, Context context) {
        this.target_id = target_id;
        this.target_name = target_name;
        this.context = context;
    }

    public String getTarget_appkey() {
        return target_appkey;
    }
    public void setTarget_appkey(String target_appkey) {
        this.target_appkey = target_appkey;
    }

    public String getTarget_id() {
        return target_id;
    }
    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }
    public String getTarget_name() {
        return target_name;
    }
    public void setTarget_name(String target_name) {
        this.target_name = target_name;
    }

    public Context getContext() {
        return context;
    }
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Gets the kit for the logged-in user, whose mobile is read from the stored cookie data,
     * before checking the reserved ids.
     */
    public void setIm(Context context){

        YWIMKit mIMKit = YWAPI.getIMKitInstance(CookieUtil.deSerialization(context).getMobile(), "YOUR_IM_APP_KEY");
        Intent intent;

        // Each reserved id opens a local activity and returns before any chat intent is built;
        // only this first one adds a type extra.
        if (target_id.equals("11111111111")){
            Intent semi = new Intent(context, NoticeActivity.class);
            semi.putExtra("type","reservation");
            context.startActivity(semi);
            return;

        }

        if (target_id.equals("11111111112")){
            Intent semi = new Intent(context, MessageReviewToMeActivity.class);
            context.startActivity(semi);
            return;

        }

        if (target_id.equals("11111111113")){
            Intent semi = new Intent(context, MessagePraiseToMeActivity.class);
            context.startActivity(semi);
            return;

        }

        // A non-empty target_appkey chooses the target's app for the chat intent; otherwise the
        // default key is passed.
        if(!StringUtil.isEmpty(target_appkey)){
            intent = mIMKit.getChattingActivityIntent(target_id, target_appkey);
        }else {
            intent = mIMKit.getChattingActivityIntent(target_id, "YOUR_IM_APP_KEY");
        }

        //获取上方顶部信息
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the bar is handed to the kit as a standalone view.
        View view  = inflater.inflate(R.layout.include_tabbar_head, null);

        TextView mTitle = (TextView)view.findViewById(R.id.tv_tabbar_title);
        ImageView image_goback = (ImageView) view.findViewById(R.id.iv_tabbar_goback);

        // The title bar shows the target's display name rather than its id.
        mTitle.setText(target_name);

            mIMKit.showCustomView(view);


        // Started from the caller's context, after the custom view has been set on the kit.
        context.startActivity(intent);

    }


}
