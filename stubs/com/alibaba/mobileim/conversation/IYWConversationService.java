// Stand-in for the Alibaba mobileim (IM) SDK conversation service (implemented by YWIMCore).
package com.alibaba.mobileim.conversation;

public interface IYWConversationService {
    void markReaded(YWConversation conversation);
}
