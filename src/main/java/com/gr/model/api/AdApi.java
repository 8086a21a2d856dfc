/*
 * Fetches ads by posting to Ad/index with no parameters under the tag getAds.
 */
package com.gr.model.api;

import android.content.Context;

import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

public class AdApi {


    public static void getAd(Context context, VolleyInterface vif) {
        VolleyRequest.RequestPost(context, "Ad/index", "getAds", null, vif);
    }
}
