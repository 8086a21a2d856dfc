/*
 * Holds the single relative path for loading the home index data.
 */
package com.gr.constant;

public class IndexUrl {

    /**
     * 首页接口
     */
    public static final String INDEX_INDEX = "Index/index";
}
