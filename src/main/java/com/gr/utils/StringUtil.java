/*
 * Small text checks for empty, blank and nickname characters, plus joining a list.
 */
package com.gr.utils;

import java.util.List;
import java.util.regex.Pattern;

public class StringUtil {
    /** 昵称只允许中文、字母、数字和下划线 */
    private static final Pattern SPECIAL = Pattern.compile("[^\\w\\u4e00-\\u9fa5]");

    public static boolean isEmpty(String str) {
        // Only null and "" count; " " is not empty here, unlike isBlank.
        return str == null || str.length() == 0;
    }

    /** null, empty or only whitespace */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** Joins the items with the separator: ["1","2"] and "," give "1,2". */
    public static String combine(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        // An empty list gives ""; the separator goes only between items, never at the end.
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(separator);
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    public static boolean hasSpecialCharacter(String str) {
        // True when any one character is outside ASCII letters, digits, underscore and the common
        // CJK block: "张_3" gives false, "张 3" gives true.
        return SPECIAL.matcher(str).find();
    }
}
