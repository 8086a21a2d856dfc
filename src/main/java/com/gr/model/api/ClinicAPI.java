/*
 * Wraps the clinic server calls. Each method packs its string arguments into a HashMap under the
 * names the server expects and posts it through VolleyRequest.RequestPost with a fixed path and
 * tag. The reply goes to the caller's VolleyInterface. Calls that take no arguments pass null
 * instead of a map.
 */
package com.gr.model.api;

import android.content.Context;

import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;

public class ClinicAPI {

    /**
     * 门诊详情
     *
     * @param contenx
     * @param id
     * @param vif
     */
    public static void getClinicAllDoctor(Context contenx, String id, VolleyInterface vif) {
        // The single id field picks the clinic whose doctors are returned.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        VolleyRequest.RequestPost(contenx, "Clinic/getClinicAllDoctor", "getClinicAllDoctor", map, vif);
    }

    /**
     * 免费咨询列表
     *
     * @param vif
     */
    public static void getFreeClinic(Context contenx, String condition, String p, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("condition", condition);
        // p is the page number as a string; getChargeClinic sends the same condition and p pair to
        // its own path.
        map.put("p", p);
        VolleyRequest.RequestPost(contenx, "Clinic/getFreeClinic", "getFreeClinic", map, vif);
    }

    /**
     * 收费咨询列表
     *
     * @param vif
     */
    public static void getChargeClinic(Context contenx, String condition, String p, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("condition", condition);
        map.put("p", p);
        VolleyRequest.RequestPost(contenx, "Clinic/getChargeClinic", "getChargeClinic", map, vif);
    }

    /**
     * 获取最近浏览
     *
     * @param vif
     */
    public static void getLatelyClinic(Context contenx, VolleyInterface vif) {
        // Passes null rather than an empty map, since no fields are sent.
        VolleyRequest.RequestPost(contenx, "Clinic/getLatelyClinic", "getLatelyClinic", null, vif);
    }

    /**
     * 搜索
     *
     * @param condition
     * @param vif
     */
    public static void searchClinic(Context contenx, String condition, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("condition", condition);
        VolleyRequest.RequestPost(contenx, "Clinic/searchClinic", "searchClinic", map, vif);
    }

    /**
     * 获取顶部按钮
     *
     * @param vif
     */
    public static void getButton(Context contenx, VolleyInterface vif) {
        // The tag getClinicButton is not the last part of the path, unlike most calls here.
        VolleyRequest.RequestPost(contenx, "Button/getClinicButtons", "getClinicButton", null, vif);
    }

    /**
     * 获取对应科室轮廓信息
     *
     * @param department_id 科室id
     * @param vif
     */
    public static void getClinicDoctor(Context contenx, String department_id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("department_id", department_id);
        // The department id goes to UserDoctor/getDoctorListByTitle, a path outside the Clinic
        // group, under the tag getClinicDoctor.
        VolleyRequest.RequestPost(contenx, "UserDoctor/getDoctorListByTitle", "getClinicDoctor", map, vif);
    }
}
