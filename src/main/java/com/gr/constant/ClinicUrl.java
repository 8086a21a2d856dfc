/*
 * Collects relative paths for clinic consultation lists, doctor search and listing, and clinic
 * buttons; the last two reach the UserDoctor and Button controllers rather than Clinic.
 */
package com.gr.constant;

public class ClinicUrl {
    //门诊接口---------------------------------------------------------------------------------------------------------
    /**
     * 门诊接口
     */
    public static final String CLINIC_GETCHARGECLINIC = "Clinic/getChargeClinic";//门诊信息 收费咨询
    public static final String CLINIC_GETFREECLINIC = "Clinic/getFreeClinic";//门诊信息 免费咨询
    public static final String CLINIC_GETCLINICALLDOCTOR = "Clinic/getClinicAllDoctor";//获取门诊全部医生
    public static final String CLINIC_SEARCHCLINIC = "Clinic/searchClinic";//搜索门诊医生
    public static final String CLINIC_GETLATELYCLINIC = "Clinic/getLatelyClinic";//最近门诊医生

    /**
     * Lists doctors by title through the UserDoctor controller.
     */
    public static final String CLINIC_DOCTOR = "UserDoctor/getDoctorListByTitle";
    public static final String CLINIC_BUTTON = "Button/getClinicButtons";
}
