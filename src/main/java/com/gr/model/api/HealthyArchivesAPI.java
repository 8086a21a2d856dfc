/*
 * Posts health-archive requests to HealthyArchives/ paths. getAll and index send no parameters,
 * while addAll forwards the caller's map.
 */
package com.gr.model.api;

import android.content.Context;

import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;

public class HealthyArchivesAPI {

    public static void getAll(Context context, VolleyInterface vif) {
        VolleyRequest.RequestPost(context, "HealthyArchives/getAll", "getAll", null, vif);
    }

    /**
     * The map goes to the server unchanged, so the caller must fill in every key
     * HealthyArchives/addAll needs.
     */
    public static void addAll(Context context, HashMap<String,String> map, VolleyInterface vif) {
        VolleyRequest.RequestPost(context, "HealthyArchives/addAll", "addAll",map, vif);

    }

    public static void index(Context context, VolleyInterface vif) {
        VolleyRequest.RequestPost(context, "HealthyArchives/index", "index", null,vif);

    }
}
