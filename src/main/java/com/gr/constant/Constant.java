/*
 * Mixes page-display strings filled at run time, fixed request paths, a page address and message
 * attribute keys for voice and video calls.
 */
package com.gr.constant;

public class Constant {
    /*
      *控制页面显示的字符串
      */
    public static String CHAREGE_RULE;   //收费规则
    public static String VERIFY_RULE;    //认证规则
    public static String TIMES_OF_SEVICE;   //服务次数
    public static final int DIALOG_CACHE_TIME = 259200;

    public static final String MAYING_TEST1 = "DevTester/test1";
    public static final String MAYING_TEST2 = "DevTester/test2";
    public static final String ABOUTUS = "https://api.app.example/index.php?m=Wap&c=AboutUs&a=index";

    //视频语音
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";

}
