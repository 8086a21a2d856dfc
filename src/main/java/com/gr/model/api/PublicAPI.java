/*
 * Lookup lists used elsewhere in the app, such as education levels, jobs, contacts, areas, doctor
 * titles and departments. Every method except getArea passes null params. All of them post to a
 * Public/... path through VolleyRequest.RequestPost and return their results only through the
 * caller's VolleyInterface.
 */
package com.gr.model.api;

import android.content.Context;

import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;

public class PublicAPI {
    public static void getEducationList(Context context, VolleyInterface vif) {
        // These lists take no input, so null is passed as the params map, as in the other
        // no-argument methods of this class.
        VolleyRequest.RequestPost(context, "Public/getEducationList", "getEducationList", null, vif);
    }

    /***
     * 职业
     *
     * @param context
     * @param vif
     */
    public static void getJobsList(Context context, VolleyInterface vif) {
        VolleyRequest.RequestPost(context, "Public/getJobsList", "getJobsList", null, vif);
    }

    /***
     * 联系方式
     *
     * @param context
     * @param vif
     */
    public static void getContacts(Context context, VolleyInterface vif) {
        VolleyRequest.RequestPost(context, "Public/getContacts", "getContacts", null, vif);
    }

    /***
     * 地区
     *
     * @param context
     * @param id
     * @param vif
     */
    public static void getArea(Context context, String id, VolleyInterface vif) {
        // getArea is the only method here that sends a parameter. The id is passed as a string and
        // is not checked.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        VolleyRequest.RequestPost(context, "Public/getArea", "getArea", params, vif);
    }


    /***
     * 医生职称列表
     *
     * @param context
     * @param vif
     */
    public static void getDoctorTitle(Context context, VolleyInterface vif) {
        VolleyRequest.RequestPost(context, "Public/getDoctorTitle", "getDoctorTitle", null, vif);
    }


    /***
     * 住院状态列表
     *
     * @param context
     * @param vif
     */
    public static void getHospitalizationStatus(Context context, VolleyInterface vif) {
        VolleyRequest.RequestPost(context, "Public/getHospitalizationStatus", "getHospitalizationStatus", null, vif);
    }

    /**
     * 评价情况
     */
    public static void getEvaluateCondition(Context context, VolleyInterface vif) {
        VolleyRequest.RequestPost(context, "Public/getEvaluateCondition", "getEvaluateCondition", null, vif);
    }

    /***
     * 联系人关系
     *
     * @param context
     * @param vif
     */
    public static void getContactsRelation(Context context, VolleyInterface vif) {
        VolleyRequest.RequestPost(context, "Public/getContactsRelation", "getContactsRelation", null, vif);
    }
    /***
     * 家庭关系
     */
    public static void getFamilyMemberRelation(Context context,VolleyInterface vif){
        // This follows the same no-parameter pattern as getContactsRelation, but uses its own path
        // and label.
        VolleyRequest.RequestPost(context,"Public/getFamilyMemberRelation","getFamilyMemberRelation",null,vif);
    }

    /***
     * 获取科室
     *
     * @param context
     * @param vif
     */
    public static void getDepartment(Context context, VolleyInterface vif) {
        // Departments are fetched with no filter. No hospital or other key is sent.
        VolleyRequest.RequestPost(context, "Public/getDepartment", "getDepartment", null, vif);
    }
}
