/*
 * Sends family-member operations to FamilyMember/ server paths: detail, full list, add, edit and
 * delete. Each method copies its string arguments into a HashMap under matching keys and posts it
 * with a tag equal to the method name. Replies go to the caller's VolleyInterface. The calls
 * follow the same pattern as the contacts calls, but add and edit also carry an sid field.
 */
package com.gr.model.api;

import android.content.Context;

import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;

public class FamilyMemberAPI {
    /**
     * 获取家庭成员详情
     *
     * @param contenx
     * @param id
     * @param vif
     */
    public static void getFamilyMember(Context contenx, String id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        VolleyRequest.RequestPost(contenx, "FamilyMember/getFamilyMember", "getFamilyMember", map, vif);
    }

    /**
     * 获取所有家庭成员
     *
     * @param contenx
     * @param vif
     */
    public static void getAllFamilyMember(Context contenx, VolleyInterface vif) {
        // No fields are sent, so the parameter map is null.
        VolleyRequest.RequestPost(contenx, "FamilyMember/getAllFamilyMember", "getAllFamilyMember", null, vif);
    }

    /**
     * 添加家庭成员
     *
     * @param contenx
     * @param vif
     */
    public static void addFamilyMember(Context contenx, String name, String mobile, String sid,String relation, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("mobile", mobile);
        // sid is sent alongside name, mobile and relation; the edit call sends the same four
        // fields plus id.
        map.put("sid", sid);
        map.put("relation", relation);
        VolleyRequest.RequestPost(contenx, "FamilyMember/addFamilyMember", "addFamilyMember", map, vif);
    }

    /**
     * 编辑家庭成员
     *
     * @param contenx
     * @param vif
     */
    public static void editFamilyMember(Context contenx, String id, String name, String mobile,String sid, String relation, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        // The id selects the member whose fields are overwritten.
        map.put("id", id);
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("sid", sid);
        map.put("relation", relation);
        VolleyRequest.RequestPost(contenx, "FamilyMember/editFamilyMember", "editFamilyMember", map, vif);
    }

    /**
     * 删除家庭成员
     *
     * @param contenx
     * @param id
     * @param vif
     */
    public static void deleteFamilyMember(Context contenx, String id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        // Only the id is needed to delete.
        map.put("id", id);
        VolleyRequest.RequestPost(contenx, "FamilyMember/deleteFamilyMember", "deleteFamilyMember", map, vif);
    }
}
