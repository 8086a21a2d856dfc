/*
 * Holds one consultation record under the user's doctors: the doctor's details, the message
 * content, when it was added and two status flags. getClinicDoctorList reads the response into a
 * list of records through CommonJson4List.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 我的医生: 咨询记录
 */
public class ClinicLog {

    private String id;
    private String name;
    private String avatar;
    private String hospital;
    private String department;
    private String title;
    private String content;
    private String add_time;
    /**
     * is_pay and is_over are kept as strings exactly as received; this class gives them no meaning
     * or range of its own.
     */
    private String is_pay;
    private String is_over;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHospital() {
        return hospital;
    }

    public String getDepartment() {
        return department;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getIs_pay() {
        return is_pay;
    }

    public String getIs_over() {
        return is_over;
    }

    public static List<ClinicLog> getClinicDoctorList(String response) {
        return CommonJson4List.fromJson(response, ClinicLog.class).getData();
    }
}
