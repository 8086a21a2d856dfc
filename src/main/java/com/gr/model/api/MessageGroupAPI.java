/*
 * Static wrappers for the WeiboGroup endpoints. Each method builds a small string map, or passes
 * null when there is nothing to send, and calls VolleyRequest.RequestPost with a path, a label and
 * the caller's VolleyInterface. No state is shared between calls. The only local check is in
 * modifyGroupName, which refuses an empty remark before any request is made.
 */
package com.gr.model.api;

import android.content.Context;
import android.text.TextUtils;

import com.gr.utils.ToastUtils;
import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;

public class MessageGroupAPI {
    /***
     * 获取我创建的群组(注册获取)
     */

    public static void getMyGroupList(Context context, VolleyInterface vif) {
        // Nothing needs to be sent, so null is passed instead of an empty map. getGroupList does
        // the same.
        VolleyRequest.RequestPost(context, "WeiboGroup/myGroup", "messagegroup_mygroup", null, vif);
    }

    /***
     * 获取我加入的群组彻底消息
     */

    public static void getGroupList(Context context, VolleyInterface vif) {
        VolleyRequest.RequestPost(context, "WeiboGroup/groupList", "messagegroup_groups", null, vif);
    }

    public static void getGroupMessage(Context context, String group_id, String keyword, String page, VolleyInterface vif) {
        // All three keys are always sent, so an unused keyword or page must still be passed as
        // some value.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("group_id", group_id);
        params.put("keyword", keyword);
        params.put("page", page);
        VolleyRequest.RequestPost(context, "WeiboGroup/getGroupMessage", "messagegroup_groupmessage", params, vif);
    }

    public static void groupIndex(Context context, String group_id, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("group_id", group_id);
        VolleyRequest.RequestPost(context, "WeiboGroup/groupIndex", "messagegroup_groupindex", params, vif);
    }
    /***
     *获取 群组用户
     * @param context
     * @param group_id
     * @param keyword
     * @param page
     * @param vif
     */
    public static void groupUser(Context context, String group_id,String keyword,String page, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("group_id", group_id);
        params.put("page", page);
        params.put("keyword", keyword);
        VolleyRequest.RequestPost(context, "WeiboGroup/groupUsers", "messagegroup_groupusers", params, vif);
    }

    public static void modifyGroupName(Context context, String group_remark, String group_id, VolleyInterface vif) {
        // Null or "" stops here with a toast asking for a remark. No request is made and vif is
        // never called back. The argument order is group_remark first, then group_id, which is the
        // reverse of the order most other methods use.
        if (TextUtils.isEmpty(group_remark)) {
            ToastUtils.showShort(context, "请填写备注名");
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("group_remark", group_remark);
            params.put("group_id", group_id);
            // This passes the label string messagegroup_groupusers, the same one groupUser uses.
            VolleyRequest.RequestPost(context, "WeiboGroup/modifyGroupName", "messagegroup_groupusers", params, vif);
        }
    }

    /***
     * 获取我所在群组的最新动态
     * @param context
     * @param page
     * @param vif
     */
    public static void myGroupMessage(Context context, String page, VolleyInterface vif) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", page);
        VolleyRequest.RequestPost(context, "WeiboGroup/myGroupMessage", "myGroupMessage", params, vif);
    }

}
