/*
 * Bean for a friend a chat can be started with, holding a name and a mobile number. getChatBean
 * parses a list response with CommonJson4List and returns its data.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 可发起聊天的好友
 */
public class AddChatBean {

    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public static List<AddChatBean> getChatBean(String response) {
        return CommonJson4List.fromJson(response, AddChatBean.class).getData();
    }
}
