/*
 * Describes one of the user's appointments with a doctor, including hospital, address, contact,
 * time and the doctor's advice. getReservationDoctorList parses a list response through
 * CommonJson4List, and every field is read-only here and set only by parsing.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 我的预约
 */
public class ReservationAppointment {

    private String id;
    private String doctor_id;
    private String doctor_name;
    private String avatar;
    private String hospital_name;
    private String department;
    private String titles;
    /**
     * timestamp and state are strings; this class neither parses the time nor defines which state
     * values exist.
     */
    private String timestamp;
    private String state;
    private String address;
    private String telephone;
    private String city;
    private String doctor_advice;
    /**
     * A primitive boolean, so an absent is_add key leaves it false. Callers reach it through
     * isAdd, which is declared after the parse helper rather than with the other getters.
     */
    private boolean is_add;

    public String getId() {
        return id;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public String getDepartment() {
        return department;
    }

    public String getTitles() {
        return titles;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getState() {
        return state;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getCity() {
        return city;
    }

    public String getDoctor_advice() {
        return doctor_advice;
    }

    public static List<ReservationAppointment> getReservationDoctorList(String response) {
        return CommonJson4List.fromJson(response, ReservationAppointment.class).getData();
    }

    /** 是否已有这次预约的孕检记录 */
    public boolean isAdd() {
        return is_add;
    }
}
