/*
 * getSTS unwraps temporary OSS credentials from a CommonJson response. The capitalised field names
 * are what Gson's default naming matches against the JSON keys.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

/**
 * 阿里云 OSS 的 STS 临时凭证; ChinaExpiration 是过期时间(秒)
 */
public class STSBean {

    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;
    /**
     * Kept as text; callers must parse it before comparing it with a clock.
     */
    private String ChinaExpiration;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public String getChinaExpiration() {
        return ChinaExpiration;
    }

    public static STSBean getSTS(String response) {
        return CommonJson.fromJson(response, STSBean.class).getData();
    }
}
