/*
 * Holds the state of a clinic call together with the letter id, cost and the doctor's name, avatar
 * and title; getTalkIsOverBean reads one such object from a CommonJson response.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

/**
 * 诊室通话状态, is_over: 1 等待来电, 2 通话中, 3 已结束
 */
public class ClinicTalkIsOverBean {

    /**
     * A string, so callers compare it as text rather than as a number.
     */
    private String is_over;
    private String letter_id;
    private String cost;
    private String name;
    private String avatar;
    private String title;

    public String getIs_over() {
        return is_over;
    }

    public String getLetter_id() {
        return letter_id;
    }

    public String getCost() {
        return cost;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public static ClinicTalkIsOverBean getTalkIsOverBean(String response) {
        return CommonJson.fromJson(response, ClinicTalkIsOverBean.class).getData();
    }
}
