package com.gr.utils;

public class RegexUtils {
    /** 18 位身份证: 6 位地区码, yyyyMMdd 生日, 3 位顺序码, 校验位 (数字或 X). */
    private static final String ID_CARD_18 = "[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]";

    public static boolean isIDCard18(String idCard) {
        return idCard != null && idCard.matches(ID_CARD_18);
    }
}
