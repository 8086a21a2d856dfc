/*
 * One group of the user's contacts with its id, name and ids; getUserGroup parses a list response
 * through CommonJson4List.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 用户的分组
 */
public class UserGroup {

    private String id;
    private String group_name;
    private String ids;
    /**
     * Public and mutable, unlike the parsed fields.
     */
    public boolean isSelect;

    public String getId() {
        return id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getIds() {
        return ids;
    }

    public static List<UserGroup> getUserGroup(String response) {
        return CommonJson4List.fromJson(response, UserGroup.class).getData();
    }
}
