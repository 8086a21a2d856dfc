/*
 * Holds one record of an administrator action as nine text fields and builds it from a JSON
 * response. getAdminLog passes the text and AdminLog.class to CommonJson.fromJson and returns only
 * the data part of the wrapper, so callers get a filled AdminLog and the head is dropped.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

/**
 * 放管理员操作记录
 *
 */

public class AdminLog {

    /**
     * Every field, the time and IP included, is kept as a String exactly as received, and nothing
     * in the class parses or checks them.
     */
    private String id;//管理员操作记录ID
    private String admin_id;//管理员ID
    private String admin_type;//管理员类型
    private String admin_name;//管理员名称
    private String controller;//控制器
    private String action;//方法
    private String add_time;//添加时间
    private String add_ip;//添加ip地址
    private String content;//操作内容描述

    public void setId(String newId) {
        id = newId;
    }

    public String getId() {
        return id;
    }

    public void setAdmin_id(String a_id) {
        admin_id = a_id;
    }

    public String getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_type(String a_type) {
        admin_type = a_type;
    }

    public String getAdmin_type() {
        return admin_type;
    }

    public void setAdmin_name(String a_name) {
        admin_name = a_name;
    }

    public String getAdmin_name() {
        return admin_name;
    }

    public void setController(String contro) {
        controller = contro;
    }

    public String getController() {
        return controller;
    }

    public void setAction(String newAction) {
        action = newAction;
    }

    public String getAction() {
        return action;
    }

    public void setAdd_time(String add_t) {
        add_time = add_t;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_ip(String add_) {
        add_ip = add_;
    }

    public String getAdd_ip() {
        return add_ip;
    }

    public void setContent(String newContent) {
        content = newContent;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        // Fields print in declaration order with bare commas and no spaces, and a null field
        // prints as the word null, e.g. id "7" with nothing else set gives "AdminLog
        // [id=7,admin_id=null,...]".
        return "AdminLog [id=" + id + "," + "admin_id=" + admin_id
                + ",admin_type=" + admin_type + ",admin_name=" + admin_name + "," +
                "controller=" + controller
                + ",action=" + action + ",add_time=" + add_time + ",add_ip=" + add_ip
                + ",content=" + content + "]";
    }

    /**
     * 将json数据解析成AdminLog对象的方法
     */
    public static AdminLog getAdminLog(String JsonData) {
        // The class argument sets the type that the returned wrapper holds, here
        // CommonJson<AdminLog>.
        CommonJson<AdminLog> AdminLogInfo = CommonJson.fromJson(JsonData, AdminLog.class);
        //head在这个页面没有使用，取data即可
        return AdminLogInfo.getData();
    }
}
