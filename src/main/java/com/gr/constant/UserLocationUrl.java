package com.gr.constant;

/**
 * 功能：附近的人模块接口
 */

public class UserLocationUrl {
    /**
     * 上传附近人坐标模块
     */
    //设置附近的人相关数据
    public final static String GETNEARBYPERSON = "UserLocation/getNearByPerson";
    //退出附近的人
    public final static String OUTNEARBYPERSON = "UserLocation/outNearbyPerson";

}
