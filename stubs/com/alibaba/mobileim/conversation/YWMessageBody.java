// Stand-in for the Alibaba mobileim (IM) SDK message body: its content text.
package com.alibaba.mobileim.conversation;

public class YWMessageBody {
    private final String content;

    public YWMessageBody(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
