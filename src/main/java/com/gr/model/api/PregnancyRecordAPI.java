/*
 * Calls for pregnancy records. setRecord posts one record's fields as strings, and getRecordList
 * asks for the list with no parameters. Both go through VolleyRequest.RequestPost, and the results
 * come back through the caller's VolleyInterface.
 */
package com.gr.model.api;

import android.content.Context;

import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;

public class PregnancyRecordAPI {
    /***
     * 写
     *
     * @param context
     * @param doctor_id
     * @param blood_pressure
     * @param height
     * @param weight
     * @param circumference
     * @param abnormal_position
     * @param fetal_heart
     * @param pregnancy_img
     * @param vif
     */
    public static void setRecord(Context context, String doctor_id, String blood_pressure, String height, String weight, String circumference,
                                 String abnormal_position, String fetal_heart, String pregnancy_img, VolleyInterface vif

    ) {
        // Every measurement, including height, weight and blood_pressure, is sent as a String with
        // no parsing or range check. Eight keys are sent in all.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("doctor_id", doctor_id);
        params.put("blood_pressure", blood_pressure);
        params.put("height", height);
        params.put("weight", weight);
        params.put("circumference", circumference);
        params.put("abnormal_position", abnormal_position);
        params.put("fetal_heart", fetal_heart);
        params.put("pregnancy_img", pregnancy_img);
        VolleyRequest.RequestPost(context, "PregnancyRecord/setRecord", "setRecord", params, vif);
    }

    public static void getRecordList(Context context, VolleyInterface vif) {

        // No parameters are sent, so null is passed as the params map.
        VolleyRequest.RequestPost(context, "PregnancyRecord/getRecordList", "getRecordList", null, vif);
    }
}
