/*
 * Requests a doctor's profile from UserDoctor/getDoctorInfo by user id, posting a one-entry map
 * and returning the reply through the caller's VolleyInterface.
 */
package com.gr.model.api;

import android.content.Context;

import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;

/**
 * desc   :医生相关接口
 */
public class UserDoctorAPI {
    public static void getDoctorInfo(Context context, String user_id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", user_id);
        VolleyRequest.RequestPost(context, "UserDoctor/getDoctorInfo", "getDoctorInfo", map, vif);

    }
}
