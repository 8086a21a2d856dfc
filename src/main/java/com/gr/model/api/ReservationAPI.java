/*
 * Wraps the reservation endpoints as static helpers. Each method copies its string arguments into
 * a new HashMap under the keys the server expects. It then hands the endpoint path, a tag string,
 * that map and the caller's VolleyInterface to VolleyRequest.RequestPost. No state is kept between
 * calls: the class has no fields, and none of these methods returns a value, so results reach the
 * caller only through the VolleyInterface passed in. Methods that take no request arguments pass
 * null instead of a map.
 */
package com.gr.model.api;

import android.content.Context;

import com.gr.utils.LogUtils;
import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;

/**
 * desc   :预约相关接口
 */
public class ReservationAPI {
    /**
     * @param hospital_id 医院id
     * @param page        页数
     * @param vif         请求回调
     */
    public static void getDoctorList(Context context, String hospital_id, String page, VolleyInterface vif) {
        // Both values go in as given; a null argument becomes a null value in the map, which
        // HashMap allows.
        HashMap<String, String> map = new HashMap<>();
        map.put("hospital_id", hospital_id);
        map.put("page", page);
        VolleyRequest.RequestPost(context, "Reservation/getDoctorList", "getDoctorList", map, vif);
        // This runs after RequestPost returns, so it logs only the hospital id that was handed
        // over, not the page and not whether the request succeeded.
        LogUtils.e("hospital_id" + hospital_id);
    }

    /**
     * @param doctor_id 医生id
     * @param vif       请求回调
     */
    public static void getMonthDay(Context context, String doctor_id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("doctor_id", doctor_id);
        // The whole request is this single doctor_id entry.
        VolleyRequest.RequestPost(context, "Reservation/getMonthDay", "getMonthDay", map, vif);
    }

    /**
     * @param schedule_id 日程id
     * @param vif         请求回调
     */
    public static void getAppointment(Context context, String schedule_id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("schedule_id", schedule_id);
        VolleyRequest.RequestPost(context, "Reservation/getAppointment", "getAppointment", map, vif);
    }

    /**
     * @param doctor_id   医生id
     * @param schedule_id 时间id
     * @param time        时间段
     * @param vif         请求回调
     */
    public static void setAppointment(Context context, String doctor_id, String schedule_id, String time, VolleyInterface vif) {
        // This sends the same schedule_id key that getAppointment and getDoctorAppointment use,
        // plus the doctor and the chosen time slot.
        HashMap<String, String> map = new HashMap<>();
        map.put("doctor_id", doctor_id);
        map.put("schedule_id", schedule_id);
        map.put("time", time);
        VolleyRequest.RequestPost(context, "Reservation/setAppointment", "setAppointment", map, vif);
    }

    /**
     * 预约成功
     *
     * @param reservation_id 预约id
     * @param vif            请求回调
     */
    public static void appointmentSuccess(Context context, String reservation_id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("reservation_id", reservation_id);
        VolleyRequest.RequestPost(context, "Reservation/appointmentSuccess", "appointmentSuccess", map, vif);
    }

    /**
     * 获取我的预约
     *
     * @param keyword 筛选
     * @param page    页数
     * @param vif     回调
     */
    public static void getmyAppointment(Context context, String keyword, String page, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        map.put("page", page);
        // The path segment myAppointment and the tag getmyAppointment differ here, while most
        // methods in this class use the last path segment as their tag.
        VolleyRequest.RequestPost(context, "Reservation/myAppointment", "getmyAppointment", map, vif);
    }

    /**
     * 获取医生的日历
     *
     * @param vif 回调
     */
    public static void getDoctorMonthDay(Context context, VolleyInterface vif) {
        // No request arguments: null is passed where the other methods pass a map.
        VolleyRequest.RequestPost(context, "Reservation/getDoctorMonthDay", "getDoctorMonthDay", null, vif);
    }

    /**
     * 获取日程详情
     *
     * @param schedule_id 日程id
     * @param vif         回调
     */
    public static void getDoctorAppointment(Context context, String schedule_id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("schedule_id", schedule_id);
        VolleyRequest.RequestPost(context, "Reservation/getDoctorAppointment", "getDoctorAppointment", map, vif);
    }

    /**
     * 医生设置预约
     *
     * @param schedule_id 日程id
     * @param user_id     用户id
     * @param time        时间
     * @param vif         回调
     */
    public static void setDoctorAppointment(Context context, String schedule_id, String user_id, String time, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        // This sends user_id where setAppointment sends doctor_id; schedule_id and time use the
        // same keys in both.
        map.put("schedule_id", schedule_id);
        map.put("user_id", user_id);
        map.put("time", time);
        VolleyRequest.RequestPost(context, "Reservation/setDoctorAppointment", "setDoctorAppointment", map, vif);
    }

    /**
     * 发送通知
     *
     * @param reservation_id 预约id
     * @param notice         通知内容
     * @param vif            回调
     */
    public static void sendNotice(Context context, String reservation_id, String notice, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("reservation_id", reservation_id);
        map.put("notice", notice);
        // The notice text is sent as given, with no check for emptiness or length.
        VolleyRequest.RequestPost(context, "Reservation/sendNotice", "sendNotice", map, vif);
    }

    /**
     * 是否是审核
     */
    public static void IsAudit(Context context, VolleyInterface vif) {
        // The path segment auditData and the tag isAudit differ, and null is passed in place of a
        // map, as in getDoctorMonthDay.
        VolleyRequest.RequestPost(context, "Reservation/auditData", "isAudit", null, vif);
    }
}
