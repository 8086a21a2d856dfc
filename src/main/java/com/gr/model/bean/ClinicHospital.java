/*
 * Holds one page of clinic results: a list of ClinicDoctor entries plus the page value and a
 * last-page flag, all read from a JSON response. getClinicHospital passes the text to
 * CommonJson.fromJson and returns the data part as one ClinicHospital.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

import java.util.List;

//健康门诊中具体的 诊所医院实体类
public class ClinicHospital {

    private String page;//总页数
    private List<ClinicDoctor> list;
    /**
     * The flag is a String, so a check for the last page must compare text, not a boolean.
     */
    private String is_last_page;//是否是最后一页

    public ClinicHospital() {
    }

    public ClinicHospital(String page, List<ClinicDoctor> list,
                          String is_last_page) {
        super();
        this.page = page;
        this.list = list;
        this.is_last_page = is_last_page;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public List<ClinicDoctor> getList() {
        return list;
    }

    public void setList(List<ClinicDoctor> list) {
        this.list = list;
    }

    public String getIs_last_page() {
        return is_last_page;
    }

    public void setIs_last_page(String is_last_page) {
        this.is_last_page = is_last_page;
    }

    @Override
    public String toString() {
        // The list prints through List.toString, so each ClinicDoctor shows through its own
        // toString.
        return "Doctor [page=" + page + ", list=" + list + ", is_last_page="
                + is_last_page + "]";
    }

    /**
     * 将json数据解析成ClinicHospital对象的方法
     */
    public static ClinicHospital getClinicHospital(String JsonData) {
        CommonJson<ClinicHospital> ClinicHospitalIfo = CommonJson.fromJson(
                JsonData, ClinicHospital.class);
        // head在这里没有使用，取data即可
        return ClinicHospitalIfo.getData();
    }
}
