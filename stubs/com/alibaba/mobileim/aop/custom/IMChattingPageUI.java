// Stand-in for the Alibaba mobileim (IM) SDK look-and-feel customisation of the chat page.
// The defaults keep the SDK's own look: -1 / 0 mean "no custom resource".
package com.alibaba.mobileim.aop.custom;

import android.graphics.Canvas;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.RecordButton;

public abstract class IMChattingPageUI {
    public IMChattingPageUI(Pointcut pointcut) {
    }

    public String getImageSavePath(Fragment fragment, YWMessage message) {
        return null;
    }

    public boolean needHideTitleView(Fragment fragment, YWConversation conversation) {
        return false;
    }

    public boolean needHideFaceView() {
        return false;
    }

    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message, boolean isSelf) {
        return -1;
    }

    public int getCustomTextColor(YWConversation conversation, boolean isSelf, int id) {
        return 0;
    }

    public int getDefaultHeadImageResId() {
        return 0;
    }

    public void onCustomDrawRecordButton(Canvas canvas, RecordButton recordButton) {
    }
}
