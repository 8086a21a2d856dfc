/*
 * Holds test and production hosts, each ending in a slash, plus login and test paths; all fields
 * are non-final and can be reassigned.
 */
package com.gr.constant;

public class Url {

    // 测试地址
    public static String HOST_TEST = "http://test2.api.app.example/index.php/Api/";

    // 正式地址
    public static String HOST = "https://api.app.example/Api/";
    /**
     * 登录注册
     */
    public static String USER_LOGIN = "User/login";

    public static String MAYING_TEST1 = "DevTester/test1";
    public static String MAYING_TEST2 = "DevTester/test2";

}
