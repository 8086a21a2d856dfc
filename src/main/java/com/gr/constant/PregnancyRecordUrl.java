/*
 * Holds relative paths to list pregnancy records, save one, fetch check reminders and fetch some
 * records.
 */
package com.gr.constant;

public class PregnancyRecordUrl {

    /**
     * 孕期记录
     */
    public static final String GET_RECORDLIST = "PregnancyRecord/getRecordList";

    public static final String SET_RECORD = "PregnancyRecord/setRecord";

    public static final String GET_CHECKWARN = "PregnancyRecord/getCheckWarn";

    public static final String GET_SOMERECODE="PregnancyRecord/getSomeRecord";

}
