/*
 * Sends contact-list operations to the server: fetch one, fetch all, add, edit and delete. Each
 * method builds a HashMap of string fields and posts it to a Contacts/ path under a tag equal to
 * the method name. The result arrives through the given VolleyInterface. Add and edit send the
 * same name, mobile and relation fields; edit and delete also need the contact's id.
 */
package com.gr.model.api;

import android.content.Context;

import com.gr.volley.VolleyInterface;
import com.gr.volley.VolleyRequest;

import java.util.HashMap;

public class ContactsAPI {
    /**
     * 获取联系人详情
     *
     * @param contenx
     * @param id
     * @param vif
     */
    public static void getContacts(Context contenx, String id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        VolleyRequest.RequestPost(contenx, "Contacts/getContacts", "getContacts", map, vif);
    }

    /**
     * 获取所有联系人
     *
     * @param contenx
     * @param vif
     */
    public static void getAllContacts(Context contenx, VolleyInterface vif) {
        // No fields are sent, so null is passed as the parameter map.
        VolleyRequest.RequestPost(contenx, "Contacts/getAllContacts", "getAllContacts", null, vif);
    }

    /**
     * 添加联系人
     *
     * @param contenx
     * @param vif
     */
    public static void addContacts(Context contenx, String name, String mobile, String relation, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("relation", relation);
        VolleyRequest.RequestPost(contenx, "Contacts/addContacts", "addContacts", map, vif);
    }

    /**
     * 编辑联系人
     *
     * @param contenx
     * @param vif
     */
    public static void editContacts(Context contenx, String id, String name, String mobile, String relation, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        // The id picks which existing contact the new name, mobile and relation replace.
        map.put("id", id);
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("relation", relation);
        VolleyRequest.RequestPost(contenx, "Contacts/editContacts", "editContacts", map, vif);
    }

    /**
     * 删除联系人
     *
     * @param contenx
     * @param id
     * @param vif
     */
    public static void deleteContacts(Context contenx, String id, VolleyInterface vif) {
        HashMap<String, String> map = new HashMap<>();
        // Only the id is sent; no other contact data is needed.
        map.put("id", id);
        VolleyRequest.RequestPost(contenx, "Contacts/deleteContacts", "deleteContacts", map, vif);
    }
}
