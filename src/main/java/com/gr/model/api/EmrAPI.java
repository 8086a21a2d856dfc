/*
 * Posts mother and child handbook requests to the Emr/ server paths: index, add, single record,
 * list and delete. Single values are wrapped in a HashMap under the key id. Add instead forwards a
 * map the caller has filled.
 */
package com.gr.model.api;

import android.content.Context;

import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;

public class EmrAPI {



    /**
     * 首页
     *
     * @param contenx
     * @param vif
     */
    public static void EmrIndex(Context contenx,String id, VolleyInterface vif) {
        HashMap<String,String> map=new HashMap<>();
        map.put("id", id);
        VolleyRequest.RequestPost(contenx, "Emr/index", "emrindex",map , vif);
    }
    /**
     * The caller's map is posted as is, so its keys must already match the names Emr/add expects.
     */
    public static void Add(Context contenx, HashMap<String,String> map, VolleyInterface vif) {

        VolleyRequest.RequestPost(contenx, "Emr/add", "emradd",map , vif);
    }

    public static void get_single(Context contenx, String mother_id, VolleyInterface vif) {
        HashMap<String,String> map=new HashMap<>();
        // mother_id is sent under the key id, not mother_id.
        map.put("id", mother_id);
        VolleyRequest.RequestPost(contenx, "Emr/singlePregnancyRecord", "singleRecord",map , vif);
    }


    /**
     * 母子手册列表
     *
     * @param contenx
     * @param vif
     */
    public static void get_list(Context contenx, VolleyInterface vif) {
        // Passes null because the list needs no fields.
        VolleyRequest.RequestPost(contenx, "Emr/pregnancyRecordList", "emrList",null , vif);
    }

    /**
     * 删除手册
     *
     * @param contenx
     * @param vif
     */
    public static void delete(Context contenx,String id, VolleyInterface vif) {
        HashMap<String,String> map=new HashMap<>();
        map.put("id", id);
        VolleyRequest.RequestPost(contenx, "Emr/deleteEmr", "delete", map, vif);
    }
}
