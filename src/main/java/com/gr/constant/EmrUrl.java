/*
 * Lists relative paths for electronic health record requests, covering the record index, deletion,
 * reading and adding base info, adding records, and the pregnancy record list and single record.
 */
package com.gr.constant;

public class EmrUrl {
    /**
     * 电子健康档案接口
     */
    public static final String EMR_INDEX = "Emr/index";
    public static final String EMR_DELETEEMR = "Emr/deleteEmr";
    public static final String EMR_GETBASEINFO = "Emr/getBaseInfo";
    public static final String EMR_ADDBASEINFO = "Emr/addBaseInfo";
    public static final String EMR_ADD = "Emr/add";
    public static final String EMR_RECORD_LIST="Emr/pregnancyRecordList";
    public static final String EMR_SINGLE_RECORD="Emr/singlePregnancyRecord";
}
