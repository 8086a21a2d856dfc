/*
 * Decides where a tapped IM notification leads: always HomeActivity, with page "3" left in the
 * static PushReciever.bean.
 */
package com.gr.Chatting;

import android.content.Intent;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.gr.aliyun.PushReciever;
import com.gr.jiujiu.HomeActivity;
import com.gr.jiujiu.MyApplication;
import com.gr.model.bean.PushBean;

public class NotifyOperation extends IMNotification {
    public NotifyOperation(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public Intent getCustomNotificationIntent(YWConversation ywConversation, YWMessage ywMessage, int i) {
        //点击通知栏中的通知，跳转到HomeActivity
        Intent notificationIntent = new Intent(MyApplication.applicationContext, HomeActivity.class);

        // This static bean is replaced while the intent is built, not when the notification is
        // tapped, and the conversation, message and int arguments are never read.
        PushReciever.bean=new PushBean();
        PushReciever.bean.setPage("3");
        return notificationIntent;
    }
}
