/*
 * Bean for the body of a custom chat message, with getters only, so every field comes from the
 * parsed JSON. A message with a url is a link card; one without is a clinic message.
 */
package com.gr.model.bean;

/**
 * 聊天里的自定义消息, 消息体是这个结构的json:
 * 有 url 时是图文链接卡片(title, summary, image), 否则是诊室消息(text, image)
 */
public class ChattingMsgBean {

    private String url;
    private String title;
    private String summary;
    private String image;
    private String text;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
