/*
 * Holds the data of one follow notice: a doctor id and name, a hospital name, an avatar, an info
 * line, a display time, a timestamp and a count. getAttention passes the response to
 * CommonJson.fromJson and returns the wrapper's data as one ExtendHomeAttentionBean.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

public class ExtendHomeAttentionBean {
    /**
     * info : 关注我们享50元下乘
     * doctor_id : 26
     * time : 2018年03月15日
     * timestamp : 1521031013
     * count : 0
     * hospital_name : 333
     * doctor_name : 1522
     * avatar : http://at.alicdn.com/t/font_abd9a3qjs41caor.png
     */

    private String doctor_id;
    private String time;
    /**
     * time and timestamp are separate Strings and the class never derives one from the other, so
     * setting one leaves the other unchanged.
     */
    private String timestamp;
    /**
     * count is text as well, "0" in the sample, so it must be parsed before any arithmetic.
     */
    private String count;
    private String hospital_name;
    private String doctor_name;
    private String avatar;
    private String info;

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public String getTime() {
        return time;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getCount() {
        return count;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public String getDoctor_name() {
        return doctor_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getInfo() {
        return info;
    }

    /**
     * There is no toString override here, so printing an instance shows the Object default rather
     * than the field values.
     */
    public static ExtendHomeAttentionBean getAttention(String response) {


        CommonJson<ExtendHomeAttentionBean> json =CommonJson.fromJson(response, ExtendHomeAttentionBean.class);

        return json.getData();
    }

}
