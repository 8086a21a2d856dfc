/*
 * Holds the name and mobile of the doctor who takes a sent question; getClinicDoctor reads one
 * such object from the data of a CommonJson response.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

/**
 * 提问发送后接诊的医生
 */
public class ClinicDoctorBean {

    private String name;
    private String mobile;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public static ClinicDoctorBean getClinicDoctor(String response) {
        return CommonJson.fromJson(response, ClinicDoctorBean.class).getData();
    }
}
