/*
 * Writes messages to logcat under one fixed tag, at info, debug or error level.
 */
package com.gr.utils;

import android.util.Log;

/**
 * 日志工具, isDebug 为 false 时不输出
 */
public class LogUtils {
    public static boolean isDebug = true;
    private static final String TAG = "jiujiu";

    public static void i(String msg) {
        // String.valueOf makes a null message print as "null".
        if (isDebug) Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        if (isDebug) Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (isDebug) Log.e(TAG, String.valueOf(msg));
    }
}
