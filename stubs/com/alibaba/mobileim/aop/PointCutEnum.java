// Stand-in for the Alibaba mobileim (IM) SDK plug-in kinds an app can bind with AdviceBinder: one
// per customisation class. Each constant is also the Pointcut handed to the plug-in it makes.
package com.alibaba.mobileim.aop;

public enum PointCutEnum implements Pointcut {
    /** IMChattingPageUI */
    CHATTING_PAGE_UI,
    /** IMChattingPageOperateion */
    CHATTING_PAGE_OPERATION,
    /** IMConversationListUI */
    CONVERSATION_LIST_UI,
    /** IMNotification */
    NOTIFICATION
}
