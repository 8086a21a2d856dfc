// Stand-in for the Alibaba mobileim (IM) SDK core. The in-memory IM receives no messages, so it
// keeps no unread counts and marking a conversation read changes nothing.
package com.alibaba.mobileim;

import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;

public class YWIMCore implements IYWConversationService {
    public IYWConversationService getConversationService() {
        return this;
    }

    @Override
    public void markReaded(YWConversation conversation) {
    }
}
