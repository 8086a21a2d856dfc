/*
 * Holds the relative endpoint paths for user-profile actions as string constants, each formed as
 * the "UserGravide/" prefix plus an action name. The actions cover the full profile, the baby's
 * height and weight, pregnancy details, credentials, approval status, users with the same hospital
 * or due date, followed doctors, user search, home-page choice, profile completeness, identity,
 * pregnancy days and doctor info. The values are compile-time constants, so callers inline them
 * and must be recompiled when a string changes.
 */
package com.gr.constant;

/**
 * 功能：接口URL
 */

public class UserGravideUrl {
    //查询所有资料
    public final static String USERGRAVIDE_GETUSERGRAVIDEALLINFO = "UserGravide/getUserGravideAllInfo";
    //修改全部用户资料
    public final static String USERGRAVIDE_UPDATEGRAVIDEALLINFO = "UserGravide/updateGravideAllInfo";
    //获取宝宝身高体重
    public final static String USERGRAVIDE_GETBASEINFO = "UserGravide/getBaseInfo";
    //设置宝宝身高体重
    public final static String USERGRAVIDE_SETBASEINFO = "UserGravide/setBaseInfo";
    //设置孕期宝宝基本资料
    public final static String USERGRAVIDE_SETPREGNANCYINFO = "UserGravide/setPregnancyInfo";
    //获取孕期宝宝基本资料
    public final static String USERGRAVIDE_GETPREGNANCYINFO = "UserGravide/getPregnancyInfo";
    //设置孕期资料
    public final static String USERGRAVIDE_SETGRAVIDEINFO = "UserGravide/setGravideInfo";
    //设置妈妈宝宝资料
    public final static String USERGRAVIDE_SETCREDENTIALS = "UserGravide/setCredentials";
    //设置用户是否认证
    public final static String USERGRAVIDE_ISAPPROVE = "UserGravide/isApprove";
    //获取同医院用户列表
    public final static String USERGRAVIDE_GETSAMEHOSPITALUSER = "UserGravide/getSameHospitalUser";
    //获取同预产期用户列表
    public final static String USERGRAVIDE_GETSAMEDUEUSER = "UserGravide/getSameDueUser";
    //获取已关注的医生列表
    public final static String USERGRAVIDE_GETATTDOCTORLIST = "UserGravide/getAttDoctorList";
    //根据用户关键字搜索用户
    public final static String USERGRAVIDE_SELECTUSER = "UserGravide/selectUser";
    //设置首页选择
    public final static String USERGRAVIDE_MYHOMEPAGE = "UserGravide/myHomePage";
    //设置资料完整度
    public final static String USERGRAVIDE_SETGRAVIDEBASEINFO = "UserGravide/setGravideBaseInfo";
    //随访相关
    public final static String SET_IDENTITY = "UserGravide/setIdentity";
    //获取用户孕期
    public final static String HOME_GETDAYS = "UserGravide/getMyPregnantDays";

    /**
     * The string value is the path sent to the server; the constant name can be renamed freely,
     * but editing the string changes which server action is called.
     */
    public final static String GET_DOCTOR_INFO = "UserGravide/getDoctorInfo";//获取医生信息
}
