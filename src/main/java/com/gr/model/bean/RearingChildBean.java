/*
 * Lists the user's babies: getChildInfo unwraps a CommonJson response into this bean, and each
 * BabyBean carries one baby's id, name, avatar and age as strings.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

import java.util.List;

/**
 * 育儿: 用户的宝宝
 */
public class RearingChildBean {

    private List<BabyBean> baby;

    public List<BabyBean> getBaby() {
        return baby;
    }

    public static RearingChildBean getChildInfo(String response) {
        return CommonJson.fromJson(response, RearingChildBean.class).getData();
    }

    public static class BabyBean {
        private String baby_id;
        private String baby_name;
        private String baby_avatar;
        /**
         * The age is text as sent in the response; this class neither parses nor formats it.
         */
        private String baby_age;

        public String getBaby_id() {
            return baby_id;
        }

        public String getBaby_name() {
            return baby_name;
        }

        public String getBaby_avatar() {
            return baby_avatar;
        }

        public String getBaby_age() {
            return baby_age;
        }
    }
}
