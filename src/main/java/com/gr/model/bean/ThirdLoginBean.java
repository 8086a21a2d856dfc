/*
 * Collects third-party login or binding parameters through setters and turns them into a request
 * form with getParam. The fields have no getters, so getParam is the only way their values leave
 * the object.
 */
package com.gr.model.bean;

import java.util.HashMap;

/**
 * 第三方登录或绑定的参数
 */
public class ThirdLoginBean {

    private String token;
    private String nickname;
    private String avatar;
    private String platformName;
    private String qqopenid;
    private String wbopenid;
    private String wxopenid;
    private String unionid;
    private String mobile;
    private String code;

    public void setToken(String token) {
        this.token = token;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public void setQqopenid(String qqopenid) {
        this.qqopenid = qqopenid;
    }

    public void setWbopenid(String wbopenid) {
        this.wbopenid = wbopenid;
    }

    public void setWxopenid(String wxopenid) {
        this.wxopenid = wxopenid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /** 已设置的参数, 作为请求的表单 */
    public HashMap<String, String> getParam() {
        // A new map is built on each call, so callers may change it without touching this bean.
        HashMap<String, String> map = new HashMap<String, String>();
        // The keys are fixed strings, so renaming a field does not change the form keys.
        put(map, "token", token);
        put(map, "nickname", nickname);
        put(map, "avatar", avatar);
        put(map, "platformName", platformName);
        put(map, "qqopenid", qqopenid);
        put(map, "wbopenid", wbopenid);
        put(map, "wxopenid", wxopenid);
        put(map, "unionid", unionid);
        put(map, "mobile", mobile);
        put(map, "code", code);
        return map;
    }

    /**
     * Skips null values, so unset fields are left out of the form, while empty strings are still
     * sent. For example, with only token and code set, the map holds exactly those two keys.
     */
    private static void put(HashMap<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
