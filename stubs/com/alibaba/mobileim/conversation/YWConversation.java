// Stand-in for the Alibaba mobileim (IM) SDK conversation. For a P2P conversation the body is a
// YWP2PConversationBody.
package com.alibaba.mobileim.conversation;

public interface YWConversation {
    YWConversationType getConversationType();

    Object getConversationBody();
}
