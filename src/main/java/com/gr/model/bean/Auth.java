/*
 * Describes one permission entry: its id, name, parent id, controller and method names, path and
 * level, all as Strings. getAuth turns a JSON response into one Auth through CommonJson.fromJson
 * and keeps only the wrapper's data.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

public class Auth {

    private String auth_id;//权限ID
    private String auth_name;//权限名称
    /**
     * auth_pid refers to another entry's auth_id, so entries can form a tree, but the class holds
     * only this link and no list of children.
     */
    private String auth_pid;//父权限ID
    private String auth_c;//控制器
    private String auth_a;//方法
    private String auth_path;//路径
    private String auth_level;//权限等级

    public void setAuth_id(String a_id) {
        auth_id = a_id;
    }

    public String getAuth_id() {
        return auth_id;
    }

    public void setAuth_name(String a_name) {
        auth_name = a_name;
    }

    public String getAuth_name() {
        return auth_name;
    }

    public void setAuth_pid(String a_pid) {
        auth_pid = a_pid;
    }

    public String getAuth_pid() {
        return auth_pid;
    }

    public void setAuth_c(String a_c) {
        auth_c = a_c;
    }

    public String getAuth_c() {
        return auth_c;
    }

    public void setAuth_a(String a_a) {
        auth_a = a_a;
    }

    public String getAuth_a() {
        return auth_a;
    }

    public void setAuth_path(String a_path) {
        auth_path = a_path;
    }

    public String getAuth_path() {
        return auth_path;
    }

    public void setAuth_level(String a_level) {
        auth_level = a_level;
    }

    public String getAuth_level() {
        return auth_level;
    }

    @Override
    public String toString() {
        // Output uses comma separators with no spaces, e.g. auth_id "3" and auth_name "x" give
        // "Auth [auth_id=3,auth_name=x,..."; unset fields print as null.
        return "Auth [auth_id=" + auth_id + ",auth_name=" + auth_name
                + ",auth_pid=" + auth_pid + ",auth_c=" + auth_c
                + "," + "auth_a=" + auth_a
                + ",auth_path=" + auth_path + ",auth_level=" + auth_level + "]";
    }

    /**
     * 将json数据解析成Auth对象的方法
     */
    public static Auth getAuth(String JsonData) {
        CommonJson<Auth> AuthInfo = CommonJson.fromJson(JsonData, Auth.class);
        //head在这个页面没有使用，取data即可
        return AuthInfo.getData();
    }
}
