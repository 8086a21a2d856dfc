/*
 * Reads a doctor-list response with CommonJson: getChoBean returns the data part, whose list holds
 * one ListBean per doctor, and info returns the response's message. Each of the two calls parses
 * the whole response again. ListBean is Serializable, so a single doctor can be put into an Intent
 * or Bundle as a whole.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

import java.io.Serializable;
import java.util.List;

/**
 * 按科室选择的医生列表
 */
public class ChoBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static ChoBean getChoBean(String response) {
        return CommonJson.fromJson(response, ChoBean.class).getData();
    }

    /** 响应里的提示信息 */
    public static String info(String response) {
        return CommonJson.fromJson(response, ChoBean.class).getInfo();
    }

    /** 一位医生; treat 是擅长的项目 */
    public static class ListBean implements Serializable {
        private String id;
        private String nickname;
        private String avatar;
        private String realname;
        private String title;
        private String department;
        private String hospital;
        private String[] treat;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRealname() {
            return realname;
        }

        public String getTitle() {
            return title;
        }

        public String getDepartment() {
            return department;
        }

        public String getHospital() {
            return hospital;
        }

        public String[] getTreat() {
            return treat;
        }
    }
}
