/*
 * Replaces the conversation list's title bar with the app's own tab-bar header, titled "消息", whose
 * add icon opens AddChatActivity.
 */
package com.gr.Chatting;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;
import com.gr.jiujiu.R;

public class ConversationUI extends IMConversationListUI {

    public ConversationUI(Pointcut pointcut) {
        super(pointcut);
    }

    /**
     * 自定义会话列表Title
     *
     * @param context
     * @param layoutInflater
     * @return 返回自定义title
     */
    @Override
    public View getCustomConversationListTitle(Fragment fragment, final Context context, LayoutInflater layoutInflater) {

        // A fresh header with no parent is inflated on each call.
        View bar=LayoutInflater.from(context).inflate(R.layout.include_tabbar_head,null);
        TextView tv_title=((TextView) bar.findViewById(R.id.tv_tabbar_title));
        tv_title.setText("消息");
        ImageView iv_add = (ImageView) bar.findViewById(R.id.iv_tabbar_add);
        // The add icon is forced visible and its drawable replaced, whatever the header layout
        // sets by default.
        iv_add.setVisibility(View.VISIBLE);
        iv_add.setImageDrawable(context.getResources().getDrawable(R.drawable.add_chat));
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity is started from the context the SDK passes in.
                Intent intent = new Intent(context, AddChatActivity.class);
                context.startActivity(intent);
            }
        });


        return bar;
    }
}
