/*
 * Holds relative paths to read, submit and open the home view of the health archive.
 */
package com.gr.constant;

public class HealthyArchivesUrl {
    /**
     * 健康档案
     */
    public static final String HEALTHYARCHIVES_GETALL = "HealthyArchives/getAll";//获取健康档案数据
    public static final String HEALTHYARCHIVES_ADDALL = "HealthyArchives/addAll";//提交健康档案数据
    public static final String HEALTHYARCHIVES_INDEX = "HealthyArchives/index";//调取健康档案首页

}
