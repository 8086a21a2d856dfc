/*
 * Fetches the home index data by posting to Index/index with no parameters under the tag index.
 */
package com.gr.model.api;

import android.content.Context;

import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

public class IndexAPI {



    public static void index(Context contenx, VolleyInterface vif) {
        VolleyRequest.RequestPost(contenx, "Index/index", "index",null , vif);
    }
}
