/*
 * Holds absolute web page addresses for sign-in, child info and physical records, vaccination,
 * points and their rules, the points store and live course sharing. Unlike the other path holders,
 * these carry a full host and query string.
 */
package com.gr.constant;

public class H5Url {

    /**
     * Ends with user_id= so a user id is expected to be concatenated directly; URL_TODAY and
     * URL_LIVE_SHARE end in the same open-parameter form.
     */
    public static final String URL_QD="https://api.app.example//index.php?m=Wap&c=UserSign&a=index&user_id=";

    public static final String URL_TODAY="https://api.app.example/index.php/Wap/ChildPhysical/add?childid=";

    public static final String URL_ADD_BABY="https://api.app.example/index.php?m=Wap&c=ChildInfo&a=index&mod=add";

    // 积分
    public static final String URL_SCORE="https://api.app.example/index.php?m=Wap&c=Integral&a=index";

    // 积分规则
    public static final String URL_SCORE_RULE="https://api.app.example/index.php?m=Wap&c=Integral&a=rule";

    // 积分商城
    public static final String URL_STORE="https://api.app.example/index.php?m=Wap&c=JfShop";

    // 孩子信息
    public static final String URL_BASE="https://api.app.example/index.php/Wap/ChildInfo/index";

    // 免疫程序
    public static final String URL_YM="https://api.app.example/index.php/Wap/ChildVaccination/index";

    // 孩子信息
    public static final String URL_INFO="https://api.app.example/index.php/Wap/ChildPhysical/showAllItemByMonth";

    // 雷达图
    public static final String URL_RADAR="https://api.app.example/index.php/Wap/ChildPhysical/showRadarByMonth";

    //发育线
    public static final String URL_LINE ="https://api.app.example/index.php/Wap/ChildPhysical/showGraphsByMonth";

    //直播分享链接
    public static final String URL_LIVE_SHARE="https://api.app.example/index.php?m=Wap&c=LiveCourse&a=toLive&course_id=";
}
