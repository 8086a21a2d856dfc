/*
 * Holds one notice's title, content and add_time as text; getNotice turns a list response into
 * these beans through CommonJson4List, and nothing in this class assigns the fields.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 通知: 系统, 私人医生, 预约提醒
 */
public class NoticeBean {

    private String title;
    private String content;
    private String add_time;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public static List<NoticeBean> getNotice(String response) {
        return CommonJson4List.fromJson(response, NoticeBean.class).getData();
    }
}
