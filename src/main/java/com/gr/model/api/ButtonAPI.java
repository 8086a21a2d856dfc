/*
 * Posts button requests to the server. getButton fetches the plain list with no parameters, while
 * getHomeHButton also sends identity, cid and month fields.
 */
package com.gr.model.api;

import android.content.Context;

import com.gr.jiujiu.MyApplication;
import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;

public class ButtonAPI {
    public static void getButton(Context contenx, VolleyInterface vif) {
        VolleyRequest.RequestPost(contenx, "button", "getButton", null, vif);
    }

    public static void getHomeHButton(Context contenx, String now_identity, String cid, String month, VolleyInterface vif) {
        // Clears the shared static isloading flag on MyApplication before posting.
        MyApplication.isloading = false;
        HashMap<String, String> params = new HashMap<>();
        params.put("now_identity", now_identity);
        params.put("cid", cid);
        params.put("month", month);
        // The tag is the text of a fresh random number followed by 1, so it differs on every call,
        // unlike the fixed tags used elsewhere.
        VolleyRequest.RequestPost(contenx, "Button/getIndexbuttons", Math.random()+"1", params, vif);
    }
}
