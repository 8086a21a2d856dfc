/*
 * One user inside a group, with nickname, avatar and en_name. getUserGroupUsers parses a list
 * response through CommonJson4List, and nothing in this class assigns the fields.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 分组里的用户; en_name 是昵称的拼音
 */
public class UserGroupUser {

    private String nickname;
    private String avatar;
    private String en_name;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getEn_name() {
        return en_name;
    }

    public static List<UserGroupUser> getUserGroupUsers(String response) {
        return CommonJson4List.fromJson(response, UserGroupUser.class).getData();
    }
}
