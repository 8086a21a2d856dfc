/*
 * Wraps the confirmation returned after booking. data holds the doctor's nickname and avatar plus
 * the hospital's name, address, phone and city, all as read-only strings, and there is no parse
 * helper.
 */
package com.gr.model.bean;

/**
 * 预约成功: 医生和医院
 */
public class ReservationSuccessBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String nickname;
        private String avatar;
        private String hospital_name;
        private String address;
        /**
         * addr and address are separate fields filled from separate keys; this class does not say
         * which one to display.
         */
        private String addr;
        private String telephone;
        private String city;

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public String getAddress() {
            return address;
        }

        public String getAddr() {
            return addr;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getCity() {
            return city;
        }
    }
}
