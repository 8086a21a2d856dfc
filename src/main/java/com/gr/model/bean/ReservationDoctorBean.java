/*
 * Holds one doctor entry as strings and parses a response string into a list of them. getDoctor
 * passes the text and this class to CommonJson4List.fromJson and returns the wrapper's data list
 * unchanged. The accessors only read and write their own fields, and all of those start as null.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

public class ReservationDoctorBean {
    private String id;
    private String hospital_id;
    private String title_id;
    private String introduce;
    private String clinic_id;
    /**
     * admissions_count is text, so it must be parsed before counting or comparing; as strings,
     * "10" sorts before "9".
     */
    private String admissions_count;
    private String redundancy;
    private String avatar;
    private String doctor_name;

    public String getOnline_time() {
        return online_time;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    /**
     * Declared between its own accessors rather than with the other fields. The position has no
     * effect, and the field is read and written like any other.
     */
    private String online_time;

    public String getDoctor_name() {
        return doctor_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setTitle_id(String title_id) {
        this.title_id = title_id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setClinic_id(String clinic_id) {
        this.clinic_id = clinic_id;
    }

    public void setAdmissions_count(String admissions_count) {
        this.admissions_count = admissions_count;
    }

    public void setRedundancy(String redundancy) {
        this.redundancy = redundancy;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getId() {
        return id;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public String getTitle_id() {
        return title_id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getClinic_id() {
        return clinic_id;
    }

    public String getAdmissions_count() {
        return admissions_count;
    }

    public String getRedundancy() {
        return redundancy;
    }

    public String getAvatar() {
        return avatar;
    }
    /**
     * Returns getData as is, so an empty or absent list reaches the caller unchanged.
     */
    public static List<ReservationDoctorBean>getDoctor(String response){
        CommonJson4List<ReservationDoctorBean> common=CommonJson4List.fromJson(response,ReservationDoctorBean.class);
        return common.getData();
    }
}
