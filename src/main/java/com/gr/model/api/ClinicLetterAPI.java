package com.gr.model.api;

import android.content.Context;

import com.gr.jiujiu.MyApplication;
import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;
import com.ta.utdid2.android.utils.StringUtils;

import java.util.HashMap;

public class ClinicLetterAPI {

    /**
     * 分析病情
     *
     * @param contenx
     * @param clinic_id
     * @param content
     * @param video_id
     * @param images
     * @param vif
     */
    public static void symptom(Context contenx, String clinic_id, String content, String video_id, String images, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("clinic_id", clinic_id);
        map.put("content", content);
        // video_id is sent under the key "video", not "video_id".
        map.put("video", video_id);
        map.put("images", images);
        // Clears both shared flags before posting. Nothing here sets them back, so later readers
        // see them false.
        MyApplication.isloading = false;
        MyApplication.iscache = false;
        VolleyRequest.RequestPost(contenx, "ClinicLetter/symptom", "symptom", map, vif);
    }

    /**
     * 继续发送分析病情
     *
     * @param contenx
     * @param clinic_id   医生id
     * @param letter_id   病历id
     * @param vif
     */
    public static void sendClinicLetter(Context contenx, String clinic_id, String letter_id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("clinic_id", clinic_id);
        // Uses the same two keys as getNewClinicDialogue; only the endpoint differs.
        map.put("letter_id", letter_id);
        VolleyRequest.RequestPost(contenx, "ClinicLetter/sendClinicLetter", "sendClinicLetter", map, vif);
    }


    /**
     * 获取新咨询信息（刷新）
     *
     * @param contenx
     * @param clinic_id 医生id
     * @param letter_id 病例id
     * @param vif
     */
    public static void getNewClinicDialogue(Context contenx, String clinic_id, String letter_id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("clinic_id", clinic_id);
        map.put("letter_id", letter_id);
        VolleyRequest.RequestPost(contenx, "ClinicLetter/getNewClinicDialogue", "getNewClinicDialogue", map, vif);
    }

    /**
     * 获取咨询列表
     *
     * @param contenx
     * @param keyword 咨询类型
     * @param page
     * @param vif
     */
    public static void getClinicLog(Context contenx, String keyword, String page, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        // Unlike the Clinic lists, the page number goes under "page" here.
        map.put("page", page);
        VolleyRequest.RequestPost(contenx, "ClinicLetter/getClinicLog", "getClinicLog", map, vif);
    }

    /**
     * 获取交谈是否结束
     *
     * @param contenx
     * @param letter_id 病历id
     * @param vif
     */
    public static void getTalkIsOver(Context contenx, String letter_id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("letter_id", letter_id);
        VolleyRequest.RequestPost(contenx, "ClinicLetter/getTalkIsOver", "getTalkIsOver", map, vif);
    }

    /**
     * 支付
     *
     * @param contenx
     * @param clinic_letter_id 病历id
     * @param vif
     */
    public static void payLetter(Context contenx, String clinic_letter_id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        // The key here is clinic_letter_id, while the other letter calls send the same record id
        // under letter_id.
        map.put("clinic_letter_id", clinic_letter_id);
        VolleyRequest.RequestPost(contenx, "ClinicLetter/payLetter", "payLetter", map, vif);
    }


    /**
     * @param contenx
     * @param is_rec        是否为收费
     * @param doctor_id     医生id
     * @param department_id 科室id
     * @param content       发送内容
     * @param images        发送图片
     * @param vif
     */
    public static void send(Context contenx, String is_rec, String doctor_id, String department_id, String content, String images, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        // is_rec is passed through as a string; no value check happens here.
        map.put("is_rec", is_rec);
        map.put("doctor_id", doctor_id);
        map.put("department_id", department_id);
        map.put("content", content);
        // The images key is always present: an empty string is sent whenever StringUtils.isEmpty
        // reports images empty.
        if (StringUtils.isEmpty(images))
            map.put("images", "");
        else
            map.put("images", images);
        // The third argument is "clinic_send", not the endpoint name.
        VolleyRequest.RequestPost(contenx, "ClinicLetter/inquiry", "clinic_send", map, vif);
    }


}
