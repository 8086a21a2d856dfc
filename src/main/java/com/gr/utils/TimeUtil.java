/*
 * Formats and parses display times through one shared SimpleDateFormat, and each method reapplies
 * its pattern before using it. Relative descriptions measure the gap to the current clock in
 * seconds: under a minute "刚刚", then minutes, then hours, and past a day a formatted date. The
 * getDescription methods take seconds; getFormatTimeFromTimestamp and getMixTimeFromTimestamp take
 * milliseconds. Parse failures fall back to the current time.
 */
package com.gr.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtil {
    /**
     * Interval lengths in seconds, compared against timeGap; a month counts as 30 days and a year
     * as 365.
     */
    private static final int MONTH = 30 * 24 * 3600;
    private static final int DAY = 24 * 3600;
    private static final int HOUR = 3600;
    private static final int YEAR = 365 * 24 * 3600;
    private static final int MINUTE = 60;
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_TIME = "hh:mm";
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_MONTH_DAY_TIME = "MM-dd HH:mm";
    /**
     * Used by every method except getCalendarFromString, which builds its own formatter.
     */
    private static SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat();

    /**
     * @param timestamp seconds since the epoch
     */
    public static String getDescriptionTimeFromTimestamp(long timestamp) {
        long currentTime = System.currentTimeMillis();
        // The seconds input is scaled to milliseconds to match currentTimeMillis, then the gap
        // goes back to whole seconds; a future timestamp gives a negative gap and lands in "刚刚".
        long timeGap = (currentTime - timestamp * 1000) / 1000;
        String timeStr = null;
        // The year, month and day branches all give the same date-time text; only gaps up to a day
        // get relative text, e.g. a 7300 s gap gives 7300 / 3600 = 2, so "2小时前".
        if (timeGap > YEAR) {
            timeStr = getFormatTimeFromTimestamp(timestamp * 1000, "yyyy-MM-dd HH:mm");
        } else if (timeGap > MONTH) {
            timeStr = getFormatTimeFromTimestamp(timestamp * 1000, "yyyy-MM-dd HH:mm");
        } else if (timeGap > DAY) {
            timeStr = getFormatTimeFromTimestamp(timestamp * 1000, "yyyy-MM-dd HH:mm");
        } else if (timeGap > HOUR) {
            timeStr = timeGap / HOUR + "小时前";
        } else if (timeGap > MINUTE) {
            timeStr = timeGap / MINUTE + "分钟前";
        } else {
            timeStr = "刚刚";
        }
        return timeStr;
    }

    public static String getDescriptionTimeFromTimestampHM(long timestamp) {
        long currentTime = System.currentTimeMillis();
        long timeGap = (currentTime - timestamp * 1000) / 1000;
        String timeStr = null;
        if (timeGap > YEAR) {
            // Same thresholds as getDescriptionTimeFromTimestamp, but older times show only month
            // and day.
            timeStr = getFormatTimeFromTimestamp(timestamp * 1000, "MM-dd");
        } else if (timeGap > MONTH) {
            timeStr = getFormatTimeFromTimestamp(timestamp * 1000, "MM-dd");
        } else if (timeGap > DAY) {
            timeStr = getFormatTimeFromTimestamp(timestamp * 1000, "MM-dd");
        } else if (timeGap > HOUR) {
            timeStr = timeGap / HOUR + "小时前";
        } else if (timeGap > MINUTE) {
            timeStr = timeGap / MINUTE + "分钟前";
        } else {
            timeStr = "刚刚";
        }
        return timeStr;
    }

    public static String getFormatTimeFromTimestamp(long timestamp, String format) {
        // With a blank format the year decides the pattern: a time in the current year prints as
        // "MM-dd HH:mm", any other year as "yyyy-MM-dd HH:mm".
        if (StringUtil.isBlank(format)) {
            mSimpleDateFormat.applyPattern(FORMAT_DATE);
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            int year = Integer.valueOf(mSimpleDateFormat.format(new Date(timestamp)).substring(0, 4));
            if (currentYear == year) {
                mSimpleDateFormat.applyPattern(FORMAT_MONTH_DAY_TIME);
            } else {
                mSimpleDateFormat.applyPattern(FORMAT_DATE_TIME);
            }
        } else {
            mSimpleDateFormat.applyPattern(format);
        }
        Date date = new Date(timestamp);

        return mSimpleDateFormat.format(date);
    }

    public static String getMixTimeFromTimestamp(long timestamp, long partionSeconds, String format) {
        long currentTime = System.currentTimeMillis();
        // timestamp is in milliseconds here; the relative path divides by 1000 because
        // getDescriptionTimeFromTimestamp expects seconds.
        long timeGap = (currentTime - timestamp) / 1000;
        if (timeGap <= partionSeconds) {
            return getDescriptionTimeFromTimestamp(timestamp / 1000);
        } else {
            return getFormatTimeFromTimestamp(timestamp, format);
        }

    }

    public static String getCurrentTime(String format) {
        if (StringUtil.isBlank(format)) {
            mSimpleDateFormat.applyPattern(FORMAT_DATE_TIME);
        } else {
            mSimpleDateFormat.applyPattern(format);
        }
        return mSimpleDateFormat.format(new Date());
    }

    public static Date getTimeFromString(String timeStr, String format) {
        Date date;
        if (StringUtil.isBlank(format)) {
            mSimpleDateFormat.applyPattern(FORMAT_DATE_TIME);
        } else {
            mSimpleDateFormat.applyPattern(format);
        }
        try {
            date = mSimpleDateFormat.parse(timeStr);
        } catch (ParseException e) {
            // An unparseable string returns the current time instead of throwing, so a failed
            // parse looks the same as the present moment.
            date = new Date();
        }
        return date;
    }

    public static String getStringFromTime(Date time, String format) {
        if (StringUtil.isBlank(format)) {
            mSimpleDateFormat.applyPattern(FORMAT_DATE_TIME);
        } else {
            mSimpleDateFormat.applyPattern(format);
        }
        return mSimpleDateFormat.format(time);
    }

    public static Calendar getCalendarFromString(String timeStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE);
        Calendar calendar = Calendar.getInstance();
        try {
            Date date = sdf.parse(timeStr);
            calendar.setTime(date);
        } catch (Exception e) {
            calendar.setTime(new Date());
        }
        return calendar;
    }

    /**
     * @param time
     * @return 0 相同 <0 time下 >0 time上
     */
    public static int compareTime(Date time) {
        // Negative when time is before now, zero when equal to the millisecond, positive when
        // after.
        return time.compareTo(new Date());
    }
}
