package com.gr.utils;

import com.gr.gson.CommonJson4List;

public class GsonInfoUtil {
    /** The "info" text of a list response ({"status","info","data":[..]}). */
    public static <T> String getListInfo(String json, Class<T> clazz) {
        return CommonJson4List.fromJson(json, clazz).getInfo();
    }
}
