/*
 * Holds one doctor at a clinic or hospital: name, avatar, title, hospital, department, cost and
 * clinic id, all kept as strings and only read through getters, since nothing in the class writes
 * them.
 */
package com.gr.model.bean;

/**
 * 诊所医院里的医生
 */
public class ClinicDoctor {

    private String name;
    private String avatar;
    private String title;
    private String hospital;
    private String department;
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

    public String getHospital() {
        return hospital;
    }

    public String getDepartment() {
        return department;
    }

    public String getCost() {
        return cost;
    }

    public String getClinic_id() {
        return clinic_id;
    }
}
