/*
 * Fetches the encyclopedia knowledge list from Knowledge/getKnowledgeList with no parameters.
 */
package com.gr.model.api;

import android.content.Context;

import com.gr.jiujiu.MyApplication;
import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

public class KnowledgeAPI {



    /**
     * 获取百科知识
     *
     * @param contenx
     * @param vif
     */
    public static void getKnowledge(Context contenx, VolleyInterface vif) {
        // Clears both shared static flags, iscache and isloading, on MyApplication before posting.
        MyApplication.iscache=false;
        MyApplication.isloading=false;
        VolleyRequest.RequestPost(contenx, "Knowledge/getKnowledgeList", "getHospitalInfo", null, vif);
    }

}
