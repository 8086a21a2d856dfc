/*
 * Holds the logged-in user's profile and session data, which getUser unwraps from a CommonJson
 * response. Only nickname, avatar, auth_key, now_identity, is_base_full and due_date have setters,
 * so those six can be updated locally. The rest change only when a new response is parsed.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

import java.io.Serializable;

/**
 * 登录的用户, 序列化后保存在本地
 */
public class User implements Serializable {

    /**
     * The class is Serializable with no serialVersionUID, so the Java runtime derives one from the
     * class shape. Adding or removing fields therefore makes previously serialized copies fail to
     * read back.
     */
    private String id;
    private String username;
    private String nickname;
    private String avatar;
    private String mobile;
    /**
     * Settable, so callers can replace it in place; the change reaches storage only if the object
     * is serialized again.
     */
    private String auth_key;
    private String im_psd;
    private String now_identity;
    /**
     * A string, not a boolean; this class does not define which values mean complete.
     */
    private String is_base_full;
    private String due_date;
    private String realname;
    private String hospital;
    private String hospital_id;
    private String add_time;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAuth_key() {
        return auth_key;
    }

    public void setAuth_key(String auth_key) {
        this.auth_key = auth_key;
    }

    public String getIm_psd() {
        return im_psd;
    }

    public String getNow_identity() {
        return now_identity;
    }

    public void setNow_identity(String now_identity) {
        this.now_identity = now_identity;
    }

    public String getIs_base_full() {
        return is_base_full;
    }

    public void setIs_base_full(String is_base_full) {
        this.is_base_full = is_base_full;
    }

    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public String getRealname() {
        return realname;
    }

    public String getHospital() {
        return hospital;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public static User getUser(String response) {
        return CommonJson.fromJson(response, User.class).getData();
    }
}
