package com.gr.utils;

/**
 * 孕期天数转为 "孕周": "100" (days of pregnancy) gives "14周+2天", "98" gives "14周".
 * Text that is not an integer throws NumberFormatException.
 */
public class DueDateUtils {
    public static String getDueDate(String days) {
        int d = Integer.parseInt(days);
        return d % 7 == 0 ? d / 7 + "周" : d / 7 + "周+" + d % 7 + "天";
    }
}
