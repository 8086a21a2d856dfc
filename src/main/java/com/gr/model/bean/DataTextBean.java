/*
 * Reads a response whose data is one plain string and returns that string.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

/**
 * data 只是一个字符串的响应
 */
public class DataTextBean {

    public static String getData(String response) {
        return CommonJson.fromJson(response, String.class).getData();
    }
}
