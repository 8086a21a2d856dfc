/*
 * Holds a doctor's card: name, title, hospital and its id, department, introduction, avatar,
 * mobile, relation flag and clinic id. getDocter unwraps a CommonJson response into it, and all
 * fields are read-only and filled only by parsing.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

/**
 * 医生名片
 */
public class UserDoctorBean {

    private String name;
    private String title;
    private String hospital;
    private String hospital_id;
    private String department;
    private String introduce;
    private String avatar;
    private String mobile;
    /**
     * A string, not a boolean, so callers compare it as text; the values it can take are not
     * defined here.
     */
    private String is_relation;
    private String clinic_id;

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getHospital() {
        return hospital;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public String getDepartment() {
        return department;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIs_relation() {
        return is_relation;
    }

    public String getClinic_id() {
        return clinic_id;
    }

    public static UserDoctorBean getDocter(String response) {
        return CommonJson.fromJson(response, UserDoctorBean.class).getData();
    }
}
