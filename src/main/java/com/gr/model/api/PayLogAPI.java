/*
 * Payment calls. gotoPay goes through the shared VolleyRequest.RequestPost helper. newGotoPay
 * builds its own CookieRequest against a fixed absolute URL, adds the stored cookie, a tag and a
 * retry policy, and enqueues it through HttpService.
 */
package com.gr.model.api;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.gr.jiujiu.MyApplication;
import com.gr.utils.CookieUtil;
import com.gr.volley.CookieRequest;
import com.gr.volley.HttpService;
import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;
import java.util.Map;

public class PayLogAPI {
    /***
     * @param context
     * @param pay_log_id
     * @param vif
     */
    public static void gotoPay(Context context, String pay_log_id, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pay_log_id", pay_log_id);
        VolleyRequest.RequestPost(context, "PayLog/gotoPay", "gotoPay", params, vif);
    }

    /***
     * 支付
     * @param context
     * @param pay_log_id
     * @param vif
     */
    public static void newGotoPay(final Context context, final String pay_log_id, VolleyInterface vif) {
        // Before building a new request, this cancels pending requests tagged newPay, the same tag
        // set below.
        HttpService.newInstance(context).cancelPendingRequests("newPay");
        // The request is stored in the static VolleyRequest.cookieRequest field, so each call
        // overwrites it. The anonymous subclass supplies pay_log_id plus action=getPayInfo as its
        // POST params.
        VolleyRequest.cookieRequest = new CookieRequest(Request.Method.POST, "http://shop.example/api/app.php", vif.loadingListener(), vif.loadingErrorListener()) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("pay_log_id", pay_log_id);
                params.put("action", "getPayInfo");
                return params;
            }
        };
        VolleyRequest.cookieRequest.setCookie(CookieUtil.getCookie(context));
        VolleyRequest.cookieRequest.setTag("newPay");
        VolleyRequest.cookieRequest.setShouldCache(MyApplication.iscache);
        // The Volley policy is a 5000 ms timeout with 1 retry and a multiplier of 1.0. The retry
        // timeout is therefore 5000 + 5000 × 1.0 = 10000 ms, giving two attempts in all.
        VolleyRequest.cookieRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
        HttpService.newInstance(context).addToRequestQueue(VolleyRequest.cookieRequest, "newPay");
    }
}
