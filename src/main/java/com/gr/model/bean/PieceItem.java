/*
 * Models a hospital's single-item page: getPieceItem unwraps a CommonJson response into the
 * hospital details and a list of bookable schedule items. All fields are filled only by parsing,
 * since no constructor or setter here assigns them.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

import java.util.List;

/**
 * 医院的单品项目: 医院信息和可预约的项目
 */
public class PieceItem {

    private HospitalInfo hospital_info;
    /**
     * Has no initializer, so it stays null unless the response fills it; check before iterating.
     */
    private List<ScheduleBean> schedule;

    public HospitalInfo getHospital_info() {
        return hospital_info;
    }

    public List<ScheduleBean> getSchedule() {
        return schedule;
    }

    public static PieceItem getPieceItem(String response) {
        return CommonJson.fromJson(response, PieceItem.class).getData();
    }

    /** 医院; is_aduit 是用户资料是否已审核 */
    public static class HospitalInfo {
        private String id;
        private String name;
        private String image;
        private String address;
        /**
         * The doctor count is kept as text, so code that needs a number must parse it itself.
         */
        private String doctor_count;
        /**
         * A primitive boolean, so it reads false when the key is absent rather than null.
         */
        private boolean is_aduit;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getAddress() {
            return address;
        }

        public String getDoctor_count() {
            return doctor_count;
        }

        public boolean isIs_aduit() {
            return is_aduit;
        }
    }

    /** 一个可预约的项目 */
    public static class ScheduleBean {
        private String id;
        private String title;
        private String img_url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
