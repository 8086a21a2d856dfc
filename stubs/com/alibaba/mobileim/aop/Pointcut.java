// Stand-in for the Alibaba mobileim (IM) SDK join point handed to UI/operation customisations
// (IMChattingPageUI, IMChattingPageOperateion, IMConversationListUI, IMNotification).
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
