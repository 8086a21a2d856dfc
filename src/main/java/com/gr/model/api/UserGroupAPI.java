/*
 * Wraps the UserGroup server endpoints for listing users, creating groups, reading and editing a
 * group's members, and listing groups. Each method posts a parameter map, or null, through
 * VolleyRequest.RequestPost, and results reach the caller only through the given VolleyInterface.
 */
package com.gr.model.api;

import android.content.Context;
import android.text.TextUtils;

import com.gr.utils.ToastUtils;
import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;

/**
 * @describe  孕妇朋友圈群组接口
 * */

public class UserGroupAPI {

    public static void getUserList(Context context, VolleyInterface vif){
        VolleyRequest.RequestPost(context, "UserGroup/userList", "usergroup_getuserlist", null, vif);
    }

    /**
     * An empty or null group name shows a toast and sends nothing, so vif gets no callback.
     * user_ids is a single string passed through unchecked.
     */
    public static void CreateGroup(Context context, String group_name, String user_ids, VolleyInterface vif){
        if(TextUtils.isEmpty(group_name)){
            ToastUtils.showShort(context, "群名不能为空！");
        } else {
            HashMap<String,String> map = new HashMap<>();
            map.put("group_name", group_name);
            map.put("user_ids", user_ids);
            VolleyRequest.RequestPost(context, "UserGroup/create", "usergroup_create", map, vif);
        }
    }

    public static void getGroupUser(Context context, String group_id, VolleyInterface vif){
        HashMap<String,String> map = new HashMap<>();
        map.put("group_id", group_id);
        VolleyRequest.RequestPost(context, "UserGroup/getGroupUser", "usergroup_getgroupusers", map, vif);
    }

    /**
     * Sends group_id and the whole user_ids string in one request, with no check on either value.
     */
    public static void editGroupUser(Context context, String group_id, String user_ids, VolleyInterface vif){
        HashMap<String,String> map = new HashMap<>();
        map.put("group_id", group_id);
        map.put("user_ids", user_ids);
        VolleyRequest.RequestPost(context, "UserGroup/editGroupUser", "usergroup_edit", map, vif);
    }

    public static void getGroups(Context context, VolleyInterface vif){
        VolleyRequest.RequestPost(context, "UserGroup/getGroups", "usergroup_getgroups",null,vif);
    }



}
