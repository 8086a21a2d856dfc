/*
 * Reads fixed character positions of a sid string: characters 6–13 as year, month and day, and the
 * parity of the digit at index 16 as sex.
 */
package com.gr.utils;

public class SidUtils {
    public static String getYear(String sid) {
        String year = sid.substring(6, 10);
        return year;
    }

    public static String getMonth(String sid) {
        String month = sid.substring(10, 12);
        return month;
    }

    public static String getDay(String sid) {
        String day = sid.substring(12, 14);
        return day;
    }

    public static String getBirthday(String sid) {
        // For a sid whose characters 6–13 are "19900512", this returns "1990-05-12".
        String birthday = getYear(sid) + "-" + getMonth(sid) + "-" + getDay(sid);
        return birthday;
    }

    public static String getSex(String sid) {
        String sex = sid.substring(16, 17);
        // An even digit maps to "女" (getSexid gives "0"), an odd one to "男" ("1"); a non-digit
        // there throws NumberFormatException.
        if (Integer.parseInt(sex) % 2 == 0) {
            sex = "女";
        } else {
            sex = "男";
        }
        return sex;
    }

    public static String getSexid(String sid) {
        String sex = sid.substring(16, 17);
        if (Integer.parseInt(sex) % 2 == 0) {
            sex = "0";
        } else {
            sex = "1";
        }
        return sex;
    }
}
