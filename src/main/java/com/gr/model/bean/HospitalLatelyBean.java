/*
 * Holds one recently viewed hospital with id, name, image and the strings max and ser;
 * getLatelyHospital reads a response into the list through CommonJson4List.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 最近看过的医院
 */
public class HospitalLatelyBean {

    private String id;
    private String name;
    private String image;
    private String max;
    private String ser;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getMax() {
        return max;
    }

    public String getSer() {
        return ser;
    }

    public static List<HospitalLatelyBean> getLatelyHospital(String response) {
        return CommonJson4List.fromJson(response, HospitalLatelyBean.class).getData();
    }
}
