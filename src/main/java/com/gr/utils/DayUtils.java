/*
 * Splits a day count into whole weeks and leftover days. For example, "17" gives "2" from getWeek
 * and "3" from getDay. Non-numeric input throws NumberFormatException.
 */
package com.gr.utils;

/**
 * 时间换算
 * 天： 转为周，天 xx周xx天
 *
 */
public class DayUtils {
    public static String getWeek(String time) {
        int times = Integer.parseInt(time);
        String result = times / 7 + "";
        return result;
    }

    public static String getDay(String time) {
        int times = Integer.parseInt(time);
        String result = times % 7 + "";
        return result;
    }
}
