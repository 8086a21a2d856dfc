/*
 * Holds a hospital's detail data: name, image, introduction, coordinates, score and the list of
 * module buttons; getHospitalInfo reads it from a CommonJson response. Its nested ButtonBean is a
 * separate class from ExtendHomeBtnhlvBean.ButtonBean, with icon, client and hospital_id in place
 * of img_url.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

import java.util.List;

/**
 * 医院详情
 */
public class HospitalInfoBean {

    private String name;
    private String image;
    private String introduction;
    /**
     * lat and lng are strings; a caller building a map position must parse them to numbers first.
     */
    private String lat;
    private String lng;
    private String score;
    private List<ButtonBean> button;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getScore() {
        return score;
    }

    public List<ButtonBean> getButton() {
        return button;
    }

    public static HospitalInfoBean getHospitalInfo(String response) {
        return CommonJson.fromJson(response, HospitalInfoBean.class).getData();
    }

    /** 医院的功能模块按钮: url 是网页地址, 否则 client 说明打开哪个界面 */
    public static class ButtonBean {
        private String name;
        private String icon;
        /**
         * Both url and client are stored as received; choosing between them is left to the caller.
         */
        private String url;
        private String client;
        private String hospital_id;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public String getUrl() {
            return url;
        }

        public String getClient() {
            return client;
        }

        public String getHospital_id() {
            return hospital_id;
        }
    }
}
