/*
 * Holds one followed doctor with profile fields and a relation flag; getDoctorList reads the
 * response into a list through CommonJson4List.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 关注的医生
 */
public class Doctor {

    private String id;
    private String name;
    private String avatar;
    private String hospital;
    private String department;
    private String title;
    private String is_relation;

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

    public String getIs_relation() {
        return is_relation;
    }

    /**
     * The only setter in the class, so is_relation is the one field a caller can change after the
     * list is read; the new value lives only in this object.
     */
    public void setIs_relation(String is_relation) {
        this.is_relation = is_relation;
    }

    public static List<Doctor> getDoctorList(String response) {
        return CommonJson4List.fromJson(response, Doctor.class).getData();
    }
}
