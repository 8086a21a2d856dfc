/*
 * Holds version and update details and parses them from a response string. Unlike the list beans,
 * getUpload uses CommonJson, so the response yields a single Upload from getData rather than a
 * list.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

/**
 * 更新的bean
 */
public class Upload {
    /**
     * version stays a string, and comparing versions as text misorders them: "1.10" sorts before
     * "1.9".
     */
    private String version; // 版本号
    private String loading;   //判断是否强制更新
    private String android_update_tips;//提示信息
    private String android_update_url; //下载新版本的连接

    /**
     * The empty constructor leaves every field null until a setter runs.
     */
    public Upload() {
    }

    public Upload(String version, String loading, String android_update_tips, String android_update_url) {
        this.version = version;
        this.loading = loading;
        this.android_update_tips = android_update_tips;
        this.android_update_url = android_update_url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLoading() {
        return loading;
    }

    public void setLoading(String loading) {
        this.loading = loading;
    }

    public String getAndroid_update_tips() {
        return android_update_tips;
    }

    public void setAndroid_update_tips(String android_update_tips) {
        this.android_update_tips = android_update_tips;
    }

    public String getAndroid_update_url() {
        return android_update_url;
    }

    public void setAndroid_update_url(String android_update_url) {
        this.android_update_url = android_update_url;
    }

    @Override
    public String toString() {
        return "Upload [version=" + version + ", loading=" + loading + ", android_update_tips=" + android_update_tips + ", android_update_url=" + android_update_url + "]";
    }

    /**
     * Returns getData directly, so a null there comes back to the caller as null.
     */
    public static Upload getUpload(String response) {
        CommonJson<Upload> json = CommonJson.fromJson(response, Upload.class);
        Upload upload = json.getData();
        return upload;

    }


}
