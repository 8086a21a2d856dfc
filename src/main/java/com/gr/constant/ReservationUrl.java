/*
 * Collects relative paths for booking: doctor lists, available days and time slots, placing an
 * appointment, success and audit checks, the user's appointment list, per-doctor booking and
 * notices.
 */
package com.gr.constant;

public class ReservationUrl {
    public static final String GET_DOCTORLIST = "Reservation/getDoctorList";/** 医生列表 */

    public static final String GET_APPOINTMENT = "Reservation/getAppointment";/** 预约时间段 */

    public static final String GET_MONTHDAY = "Reservation/getMonthDay";/** 预约星期 */

    public static final String SET_APPOINTMENT = "Reservation/setAppointment";/** 预约 */

    public static final String APPOINTMENT_SUCCESS="Reservation/appointmentSuccess";/** 预约成功  */

    public static final String IS_AUDIT="Reservation/auditData";/** 请求是否审核接口  */



    public static final String RESERVATION_MYAPPOINTMENT = "Reservation/myAppointment";//预约列表
    /**
     * These three per-doctor paths parallel GET_APPOINTMENT, GET_MONTHDAY and SET_APPOINTMENT
     * above, each reaching a separate Doctor-suffixed action.
     */
    public static final String GET_DOCTOR_APPONITMENT = "Reservation/getDoctorAppointment";//获取某个医生的预约时间段
    public static final String GET_DOCTOR_MONTH_DAY = "Reservation/getDoctorMonthDay";//获取某个月可以预约的日期
    public static final String SET_DOCTOR_APPONITMENT= "Reservation/setDoctorAppointment";//预约医生


    public static final String SEND_NOTICE = "Reservation/sendNotice";//发送通知
}
