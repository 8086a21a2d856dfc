// Stand-in for the Alibaba mobileim (IM) SDK message: its sub type and its body.
package com.alibaba.mobileim.conversation;

public interface YWMessage {
    int getSubType();

    YWMessageBody getMessageBody();
}
