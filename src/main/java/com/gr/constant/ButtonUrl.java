/*
 * Holds relative paths for fetching button configuration, including the home header buttons.
 */
package com.gr.constant;

public class ButtonUrl {

    public static final String GET_BUTTON = "button";
    /**
     * 首页头部按钮
     */
    public static final String HOME_HBUTTON="Button/getIndexbuttons";

}
