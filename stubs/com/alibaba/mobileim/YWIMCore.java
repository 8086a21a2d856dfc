// Stand-in for the Alibaba mobileim (IM) SDK core of one IM user (shared by that user's kits). There
// is no server: the core keeps in memory the one-to-one conversations opened on the chat page and
// the text messages the user sends in them. Nothing arrives from others, so there are no unread
// counts and marking a conversation read changes nothing.
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageBody;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class YWIMCore implements IYWConversationService {
    /** Sub type of a text message. */
    public static final int TEXT = 0;

    private final String userId;
    /** By contact id, least recently sent to first. */
    private final Map<String, Conversation> conversations = new LinkedHashMap<String, Conversation>();

    YWIMCore(String userId) {
        this.userId = userId;
    }

    public IYWConversationService getConversationService() {
        return this;
    }

    @Override
    public void markReaded(YWConversation conversation) {
    }

    public String getUserId() {
        return userId;
    }

    /** The conversation with contact, made empty on first use. */
    public Conversation getConversation(IYWContact contact) {
        Conversation conversation = conversations.get(contact.getUserId());
        if (conversation == null) {
            conversation = new Conversation(contact);
            conversations.put(contact.getUserId(), conversation);
        }
        return conversation;
    }

    /** The conversations that have messages, most recently sent to first. */
    public List<Conversation> getConversations() {
        List<Conversation> list = new ArrayList<Conversation>();
        for (Conversation conversation : conversations.values()) {
            if (!conversation.messages.isEmpty()) {
                list.add(0, conversation);
            }
        }
        return list;
    }

    /** Keeps text as a message from this user at the end of conversation. */
    public YWMessage sendText(Conversation conversation, String text) {
        YWMessage message = new Message(userId, TEXT, new YWMessageBody(text));
        conversation.messages.add(message);
        conversations.remove(conversation.contact.getUserId());
        conversations.put(conversation.contact.getUserId(), conversation);
        return message;
    }

    public static class Conversation implements YWConversation {
        private final IYWContact contact;
        private final List<YWMessage> messages = new ArrayList<YWMessage>();

        Conversation(IYWContact contact) {
            this.contact = contact;
        }

        public YWConversationType getConversationType() {
            return YWConversationType.P2P;
        }

        public Object getConversationBody() {
            return new YWP2PConversationBody(contact);
        }

        public IYWContact getContact() {
            return contact;
        }

        /** Oldest first. */
        public List<YWMessage> getMessages() {
            return messages;
        }
    }

    private static class Message implements YWMessage {
        private final String authorId;
        private final int subType;
        private final YWMessageBody body;

        Message(String authorId, int subType, YWMessageBody body) {
            this.authorId = authorId;
            this.subType = subType;
            this.body = body;
        }

        public String getAuthorUserId() {
            return authorId;
        }

        public int getSubType() {
            return subType;
        }

        public YWMessageBody getMessageBody() {
            return body;
        }
    }
}
