/*
 * Holds one recently consulted doctor with name, avatar, title, cost and clinic id;
 * getClinicLatelyList turns a whole response into the list of them through CommonJson4List.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 最近咨询过的医生
 */
public class ClinicLately {

    private String name;
    private String avatar;
    private String title;
    private String cost;
    private String clinic_id;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getCost() {
        return cost;
    }

    public String getClinic_id() {
        return clinic_id;
    }

    /**
     * Returns the data list that CommonJson4List.fromJson builds from the response for this class.
     */
    public static List<ClinicLately> getClinicLatelyList(String response) {
        return CommonJson4List.fromJson(response, ClinicLately.class).getData();
    }
}
