// Stand-in for the Alibaba mobileim (IM) SDK operation customisation of the chat page. Each
// on*Click returns true when it consumed the click; the defaults consume nothing and add no view.
package com.alibaba.mobileim.aop.custom;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

public abstract class IMChattingPageOperateion {
    public IMChattingPageOperateion(Pointcut pointcut) {
    }

    public boolean onNumberClick(Activity activity, String number, View view) {
        return false;
    }

    public View getCustomMessageView(Fragment fragment, YWMessage message) {
        return null;
    }

    public boolean onMessageClick(Fragment fragment, YWMessage message) {
        return false;
    }

    public boolean onUrlClick(Fragment fragment, YWMessage message, String url, YWConversation conversation) {
        return false;
    }
}
