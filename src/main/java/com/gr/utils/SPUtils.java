package com.gr.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地存储: the logged-in user, serialised by ObjectUtil, is kept under one key of the
 * "share_data" preferences. clear() empties the whole file (logout).
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";
    private static final String KEY_USER = "user";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveObject(Context context, String object) {
        sp(context).edit().putString(KEY_USER, object).commit();
    }

    /** null when nothing is stored */
    public static String getObject(Context context) {
        return sp(context).getString(KEY_USER, null);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).commit();
    }

    public static void clear(Context context) {
        sp(context).edit().clear().commit();
    }
}
