// Stand-in for the Alibaba mobileim (IM) SDK message: its author, its sub type and its body.
package com.alibaba.mobileim.conversation;

public interface YWMessage {
    String getAuthorUserId();

    int getSubType();

    YWMessageBody getMessageBody();
}
