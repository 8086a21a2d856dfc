/*
 * Holds one clinic entry button read from a server response; getButton turns the whole response
 * into the list of buttons through CommonJson4List.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 诊室入口按钮
 */
public class ClinicButtonBean {

    private String name;
    private String url;
    private String img_url;
    private String info;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Passes the response and this class to CommonJson4List.fromJson and returns its data list,
     * one bean per button.
     */
    public static List<ClinicButtonBean> getButton(String response) {
        return CommonJson4List.fromJson(response, ClinicButtonBean.class).getData();
    }
}
