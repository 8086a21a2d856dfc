/*
 * Collects relative paths for hospital requests: recent hospital lists, hospital info, reviews and
 * scores, doctor lists and counts, plus liking and submitting a score.
 */
package com.gr.constant;

/**
 * 医院
 *
 */

public class HospitalUrl {


    public static final String GET_LATELYHOSPITAL_LIST = "Hospital/getLatelyHospitalList";//最近去过的医院列表

    public static final String GET_HOSPITAL_INFO = "Hospital/getHospitalInfo";//获取医院信息

    public static final String GET_HOSPITAL_REVIEW = "Hospital/getHospitalReview";//获取医院评论信息

    /**
     * Named APPRAISE_SCORE but points at getHospitalScore; the submitting counterpart is
     * HOSPITAL_SETHOSPITALSCORE.
     */
    public static final String GET_HOSPITAL_APPRAISE_SCORE = "Hospital/getHospitalScore";//获取医院评分信息

    /**
     * A second recent list, reaching a different action from GET_LATELYHOSPITAL_LIST.
     */
    public static final String GET_LATELY_GO_HOSPITAL_LIST = "Hospital/getLatelyGoTheHospitalList";//最近就诊列表

    public static final String GET_ALLDOCTOR_INFO = "Hospital/getAllDoctor";//获取全部专家信息

    public static final String GET_ALLDOCTOR_COUNT="Hospital/getAllDoctorCount";//获取全部专家数

    public static final String HOSPITAL_SETPRAISE = "Hospital/setPraise";//医院点赞

    public static final String HOSPITAL_SETHOSPITALSCORE = "Hospital/setHospitalScore";//医院评论提交



}
