/*
 * Pairs an entry's display name with its url; getWebBean parses a list of these from a response
 * through CommonJson4List.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 我的页面里的网页入口
 */
public class UserHomeWebBean {

    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public static List<UserHomeWebBean> getWebBean(String response) {
        return CommonJson4List.fromJson(response, UserHomeWebBean.class).getData();
    }
}
