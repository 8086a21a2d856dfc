/*
 * Wraps the hospital server calls: details, doctors, scores, reviews, praise, rating, and nearby
 * and recent hospitals. Most methods build a HashMap and post it through
 * VolleyRequest.RequestPost, with the reply going to the caller's VolleyInterface.
 * setHospitalScore is the only one that checks input first; when a required field is empty it
 * shows a toast instead of posting. The two hospital-list calls clear the shared
 * MyApplication.isloading flag first.
 */
package com.gr.model.api;

import android.content.Context;
import android.text.TextUtils;

import com.gr.jiujiu.MyApplication;
import com.gr.utils.LogUtils;
import com.gr.utils.ToastUtils;
import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;

public class HospitalAPI {



    /**
     * 获取医院详情
     *
     * @param contenx
     * @param hospital_id
     * @param vif
     */
    public static void getHospitalInfo(Context contenx, String hospital_id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hospital_id", hospital_id);
        VolleyRequest.RequestPost(contenx, "Hospital/getHospitalInfo", "getHospitalInfo", map, vif);
    }

    /**
     * 获取医院所有医生人数
     *
     * @param contenx
     * @param id
     * @param vif
     */
    public static void getAllDoctorCount(Context contenx, String id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        VolleyRequest.RequestPost(contenx, "Hospital/getAllDoctorCount", "getAllDoctorCount", map, vif);
    }

    /**
     * 获取医院所有医生信息
     *
     * @param contenx
     * @param id
     * @param vif
     */
    public static void getAllDoctor(Context contenx, String id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        VolleyRequest.RequestPost(contenx, "Hospital/getAllDoctor", "getAllDoctorCount", map, vif);
    }

    /**
     * 获取医院评分
     *
     * @param contenx
     * @param hospital_id
     * @param vif
     */
    public static void getAppraiseScore(Context contenx, String hospital_id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hospital_id", hospital_id);
        // The path is Hospital/getHospitalScore and the tag get_score; both differ from the
        // method's name.
        VolleyRequest.RequestPost(contenx, "Hospital/getHospitalScore", "get_score", map, vif);
    }


    /**
     * 获取医院评论
     *
     * @param p           页码
     * @param hospital_id 医院id
     * @param vif
     */
    public static void getHospitalReview(Context contenx, String hospital_id, String p, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hospital_id", hospital_id);
        // p is the page number of reviews, sent as a string.
        map.put("p", p);
        VolleyRequest.RequestPost(contenx, "Hospital/getHospitalReview", "get_hospital_review", map, vif);
    }

    /**
     * 点赞接口
     *
     * @param review_id
     * @param vif
     */
    public static void setPraise(Context contenx, String review_id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("review_id", review_id);
        // Only the id of the review being praised is sent.
        VolleyRequest.RequestPost(contenx, "Hospital/setPraise", "set_hospital_praise", map, vif);
    }


    /**
     * 评价
     *
     * @param user_status
     * @param evaluate_ids
     * @param content
     * @param vif
     */
    public static void setHospitalScore(Context contenx, String hospital_id, String user_status, String evaluate_ids, String content, VolleyInterface vif) {
        // user_status is checked first, so when both it and evaluate_ids are empty only the status
        // toast appears and nothing is posted.
        if (TextUtils.isEmpty(user_status)) {
            ToastUtils.showShort(contenx, "请填写您的状态！");
        } else if (TextUtils.isEmpty(evaluate_ids)) {
            ToastUtils.showShort(contenx, "请填写您选择本院的理由！");
        } else {
            // content is not checked and may be empty or null when it is put in the map.
            HashMap<String, String> map = new HashMap<>();
            map.put("hospital_id", hospital_id);
            map.put("user_status", user_status);
            map.put("evaluate_ids", evaluate_ids);
            map.put("content", content);
            VolleyRequest.RequestPost(contenx, "Hospital/setHospitalScore", "set_hospital_score", map, vif);
        }
    }

    /**
     * 获取就近医院
     *
     * @param contenx
     * @param lng
     * @param lat
     * @param p
     * @param vif
     */
    public static void getNearbyHospital(Context contenx, String lng, String lat, String p, VolleyInterface vif) {
        // Clears the shared static isloading flag on MyApplication before the request is made.
        MyApplication.isloading=false;
        HashMap<String, String> map = new HashMap<>();
        // lat and lng are strings passed straight through, with no range or format check.
        map.put("lat", lat);
        map.put("lng", lng);
        // The page argument is sent under the key page, while the review call above uses p for the
        // same kind of value.
        map.put("page", p);
        // Logs the coordinates before posting. For example, lat 31.2 and lng 121.5 give
        // getNearby:lat:31.2lng121.5, with no separator before the longitude.
        LogUtils.i("getNearby:lat:"+lat+"lng"+lng);
        VolleyRequest.RequestPost(contenx, "Hospital/getLatelyHospitalList", "getNearbyHospital", map, vif);
    }

    /**
     * 获取最近就诊医院
     *
     * @param contenx
     * @param vif
     */
    public static void getLately_go_hospital(Context contenx, VolleyInterface vif) {
        // Same flag reset as the nearby call, then a post with no parameters.
        MyApplication.isloading=false;
        VolleyRequest.RequestPost(contenx, "Hospital/getLatelyGoTheHospitalList", "getLatelyHospital", null, vif);
    }
}
