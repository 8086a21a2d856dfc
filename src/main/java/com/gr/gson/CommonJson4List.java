/*
 * Reads a list response the same way as CommonJson. It reuses CommonJson.type with this class as
 * the raw type, so the List<T> field resolves to a list of clazz and each element of data is
 * parsed as clazz.
 */
package com.gr.gson;

import com.google.gson.Gson;

import java.util.List;

/**
 * 通用的列表响应: {"status":..,"info":..,"data":[{..},..]}, data 解析为 List<T>
 */
public class CommonJson4List<T> {

    private String status;
    private String info;
    private List<T> data;

    public static <T> CommonJson4List<T> fromJson(String json, Class<T> clazz) {
        // Passing CommonJson4List.class, not CommonJson.class, makes Gson fill this class's
        // fields.
        return new Gson().fromJson(json, CommonJson.type(CommonJson4List.class, clazz));
    }

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public List<T> getData() {
        return data;
    }
}
