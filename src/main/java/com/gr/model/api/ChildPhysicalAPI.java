/*
 * Sends the backend's ChildPhysical/getRadar request as a POST with the child id and month as
 * parameters; the answer goes to vif.
 */
package com.gr.model.api;

import android.content.Context;

import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;

/**
 * 宝宝体格发育
 */
public class ChildPhysicalAPI {

    /**
     * 宝宝的发育雷达图; cid 是宝宝 id
     */
    public static void getRadar(Context context, String cid, String month, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cid", cid);
        params.put("month", month);
        VolleyRequest.RequestPost(context, "ChildPhysical/getRadar", "getRadar", params, vif);
    }
}
