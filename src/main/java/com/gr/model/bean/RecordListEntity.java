/*
 * Holds one measurement record as plain string fields and turns a response string into a list of
 * such records. getRecordEntity passes the text and this class to CommonJson4List.fromJson and
 * returns whatever list the parsed wrapper holds under getData. The getters and setters only read
 * and write their own field. No field has an initial value, so every getter returns null until its
 * setter or the parser fills it.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * Every reading is a String, including weight, pulse, both blood pressures and blood sugar, so
 * callers must parse it before any arithmetic or comparison. Compared as text, "100" sorts before
 * "95" because '1' comes before '9'.
 */
public class RecordListEntity {
    private String id;
    private String date_id;
    private String hospital_id;
    private String user_id;
    private String doctor_id;
    private String waist;
    private String weight;
    private String uterine_height;
    private String pulse;
    /**
     * The upper and lower pressure are separate strings, and nothing here checks that the upper
     * value is not below the lower one.
     */
    private String max_blood_pressure;
    private String min_blood_pressure;
    private String blood_sugar;
    private String face;
    private String thyroid;
    private String heart;
    private String heart_detail;
    private String report;
    private String add_time;
    private String add_ip;
    private String weeks;

    public String getWeeks() {
        return weeks;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDate_id(String date_id) {
        this.date_id = date_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setUterine_height(String uterine_height) {
        this.uterine_height = uterine_height;
    }

    public void setPulse(String pulse) {
        this.pulse = pulse;
    }

    public void setMax_blood_pressure(String max_blood_pressure) {
        this.max_blood_pressure = max_blood_pressure;
    }

    public void setMin_blood_pressure(String min_blood_pressure) {
        this.min_blood_pressure = min_blood_pressure;
    }

    public void setBlood_sugar(String blood_sugar) {
        this.blood_sugar = blood_sugar;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setThyroid(String thyroid) {
        this.thyroid = thyroid;
    }

    public void setHeart(String heart) {
        this.heart = heart;
    }

    public void setHeart_detail(String heart_detail) {
        this.heart_detail = heart_detail;
    }

    public void setReport(String report) {
        this.report = report;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAdd_ip(String add_ip) {
        this.add_ip = add_ip;
    }

    public String getId() {
        return id;
    }

    public String getDate_id() {
        return date_id;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getWaist() {
        return waist;
    }

    public String getWeight() {
        return weight;
    }

    public String getUterine_height() {
        return uterine_height;
    }

    public String getPulse() {
        return pulse;
    }

    public String getMax_blood_pressure() {
        return max_blood_pressure;
    }

    public String getMin_blood_pressure() {
        return min_blood_pressure;
    }

    public String getBlood_sugar() {
        return blood_sugar;
    }

    public String getFace() {
        return face;
    }

    public String getThyroid() {
        return thyroid;
    }

    public String getHeart() {
        return heart;
    }

    public String getHeart_detail() {
        return heart_detail;
    }

    public String getReport() {
        return report;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getAdd_ip() {
        return add_ip;
    }
    /**
     * Static, so it can be called on a response without an instance. The class token tells the
     * generic wrapper which element type to build. The result is exactly what getData returns,
     * with no copying or null check, so callers must handle an absent or empty list themselves.
     */
    public static List<RecordListEntity>getRecordEntity(String response){
        CommonJson4List<RecordListEntity>common=CommonJson4List.fromJson(response,RecordListEntity.class);
        return common.getData();
    }
}
