package com.gr.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class VeDate {
    /**
     * The date delay days after nowdate, both "yyyy-MM-dd": ("2016-01-01", "280") gives
     * "2016-10-07". null when nowdate does not parse.
     */
    public static String getNextDay(String nowdate, String delay) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(format.parse(nowdate));
            c.add(Calendar.DAY_OF_MONTH, Integer.parseInt(delay));
            return format.format(c.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
