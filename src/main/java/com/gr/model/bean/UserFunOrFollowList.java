/*
 * Wraps a list of FunsOrFollows entries and parses it from a response. getUserFunOrFollowList uses
 * the single-object CommonJson and returns its data, whose list stays null if it is never set.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

import java.util.List;

/**
 * 我的 粉丝和关注 实体类
 */
public class UserFunOrFollowList {
    private List<FunsOrFollows> list;

    public List<FunsOrFollows> getList() {
        return list;
    }

    public void setList(List<FunsOrFollows> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "UserFunOrFollowList [list=" + list + "]";
    }


    public static UserFunOrFollowList getUserFunOrFollowList(String response) {
        CommonJson<UserFunOrFollowList> json = CommonJson.fromJson(response, UserFunOrFollowList.class);
        UserFunOrFollowList userList = json.getData();
        return userList;

    }


}
