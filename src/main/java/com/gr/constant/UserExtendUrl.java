/*
 * Collects relative paths for community and pregnancy features: recommended content and topics,
 * people to know, same-stage mothers, reminders, pregnancy messages, records and week updates,
 * child info, points and user search.
 */
package com.gr.constant;

public class UserExtendUrl {
    public static final String WONDERFUL = "UserExtend/wonderful";//精彩
    public static final String HOTGROUP_MESSAGE = "UserExtend/hotGroupMessage";//热门话题
    public static final String DOCTOR_RECOMMENDED = "UserExtend/doctorRecommended";//医生话题
    public static final String HOSPITAL_RECOMMENDED = "UserExtend/hospitalRecommended";//医院话题
    public static final String GET_INTERESTED = "UserExtend/interested";//猜你感兴趣
    public static final String GET_MAY_KNOW = "UserExtend/knowUser";//可能认识的人
    public static final String SAMEPRENANCY = "UserExtend/samePregnancy";//同孕期妈妈
    public static final String CHECK_REMIND = "UserExtend/checkRemind";   /** 检查是否有要提醒 */
    public static final String GET_PROMPT = "UserExtend/getPrompt";    /** 获取孕期消息 */
    /**
     * Goes through UserExtend, separate from the PregnancyRecord controller paths in
     * PregnancyRecordUrl.
     */
    public static final String PREGNANCYRECORD = "UserExtend/pregnancyRecord";   /** 获取孕期记录 */
    /**
     * Unlike its neighbours, this points at the ChildInfo controller, not UserExtend.
     */
    public static final String GET_CHILD = "ChildInfo/index";   /** 获取孩子详细信息 */
    public static final String GET_SCORE = "UserExtend/getUserScore";    /** 获取积分 */
    public static final String PREGNANCY_WEEK = "UserExtend/pregnancyWeekRecord";   /** 更新孕期周数 */

/**
     * 找你
     */
    public static final String USEREXTEND_FINDUSER = "UserExtend/findUser";//找你
}
