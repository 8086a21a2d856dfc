// Stand-in for the Alibaba mobileim (IM) SDK customisation of new-message notifications; a null
// Intent keeps the SDK's own.
package com.alibaba.mobileim.aop.custom;

import android.content.Intent;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

public abstract class IMNotification {
    public IMNotification(Pointcut pointcut) {
    }

    public Intent getCustomNotificationIntent(YWConversation conversation, YWMessage message, int count) {
        return null;
    }
}
