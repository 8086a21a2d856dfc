/*
 * Pairs one bookable date with its list of time strings for that day; getScheduleTimeList parses a
 * list of these through CommonJson4List.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 项目的一个可预约日期和当天的时段
 */
public class ScheduleTime {

    private String schedule_time;
    private List<String> time;

    public String getSchedule_time() {
        return schedule_time;
    }

    public List<String> getTime() {
        return time;
    }

    public static List<ScheduleTime> getScheduleTimeList(String response) {
        return CommonJson4List.fromJson(response, ScheduleTime.class).getData();
    }
}
