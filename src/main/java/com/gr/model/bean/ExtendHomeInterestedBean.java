/*
 * Holds one person the home screen suggests: id, nickname, avatar, weeks, baby_month and a list of
 * image strings; nothing in the class writes these fields.
 */
package com.gr.model.bean;

import java.util.List;

/**
 * 首页: 可能感兴趣的人
 */
public class ExtendHomeInterestedBean {

    private String id;
    private String nickname;
    private String avatar;
    private String weeks;
    private String baby_month;
    private List<String> images;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getWeeks() {
        return weeks;
    }

    public String getBaby_month() {
        return baby_month;
    }

    public List<String> getImages() {
        return images;
    }
}
