/*
 * Holds relative paths for the three kinds of system message reminders: reservation notices,
 * system messages and doctor messages.
 */
package com.gr.constant;

public class SystemUrl {
    public static final String GET_RESERVATION = "SystemMessage/getReservationMessage";//获取系统消息消息提醒中预约通知
    public static final String GET_SYSTEM = "SystemMessage/getSystemMessage";//获取系统消息消息提醒中系统消息
    public static final String GET_CLINIC = "SystemMessage/getClinicMessage";//获取系统消息消息提醒中医生留言
}
