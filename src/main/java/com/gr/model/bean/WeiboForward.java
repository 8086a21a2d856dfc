/*
 * One forward of a post, with its author, text, time and praise state; getWeiboForward parses a
 * list through CommonJson4List. Only praise_times and is_praise have setters, so praise changes
 * can be shown locally without reparsing.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 微语的一条转发
 */
public class WeiboForward {

    private String id;
    private String nickname;
    private String avatar;
    private String content;
    private String add_time;
    /**
     * The praise count is a string, so changing it locally means parsing it, adjusting it and
     * writing it back as text through the setter.
     */
    private String praise_times;
    private String is_praise;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getPraise_times() {
        return praise_times;
    }

    public void setPraise_times(String praise_times) {
        this.praise_times = praise_times;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public static List<WeiboForward> getWeiboForward(String response) {
        return CommonJson4List.fromJson(response, WeiboForward.class).getData();
    }
}
