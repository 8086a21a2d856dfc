/*
 * One nearby user with nickname, avatar, online flag and distance; getLocationBean parses a list
 * of them through CommonJson4List.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 附近的人; juli 是距离
 */
public class UserLocationBean {

    private String nickname;
    private String avatar;
    private String is_online;
    /**
     * Text as sent; its unit and format are not fixed by this class.
     */
    private String juli;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIs_online() {
        return is_online;
    }

    public String getJuli() {
        return juli;
    }

    public static List<UserLocationBean> getLocationBean(String response) {
        return CommonJson4List.fromJson(response, UserLocationBean.class).getData();
    }
}
