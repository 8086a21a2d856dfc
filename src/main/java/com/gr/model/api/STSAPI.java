/*
 * Requests a token from Sts/getStsToken with no parameters and returns the reply through the
 * caller's VolleyInterface.
 */
package com.gr.model.api;

import android.content.Context;

import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

/**
 * desc   :STS相关接口
 */
public class STSAPI {
    //获取token
    public static void getToken(Context context, VolleyInterface vif) {
        VolleyRequest.RequestPost(context, "Sts/getStsToken", "getToken", null, vif);
    }
}
