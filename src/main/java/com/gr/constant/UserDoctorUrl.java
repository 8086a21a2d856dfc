/*
 * Holds the relative path for fetching a doctor's details.
 */
package com.gr.constant;

public class UserDoctorUrl {

    /**
     * 医生接口
     */
    public static final String GET_DOCTORINFO = "UserDoctor/getDoctorInfo";
}
