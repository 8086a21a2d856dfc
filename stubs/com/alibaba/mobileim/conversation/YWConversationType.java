// Stand-in for the Alibaba mobileim (IM) SDK conversation type.
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    P2P
}
