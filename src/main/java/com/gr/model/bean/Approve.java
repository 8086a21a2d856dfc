/*
 * Holds the review state of a record: a status code, the chosen and written reasons, a separate
 * choice for non-registered customers and a health flag. getApprove passes a JSON response to
 * CommonJson.fromJson and returns the wrapper's data as one Approve. The class is Serializable, so
 * an instance can go wherever Java serialization is used.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

import java.io.Serializable;

public class Approve implements Serializable {

    /**
     * The codes are text, so comparisons must use strings such as "2", not ints.
     */
    private String status;//状态 0草稿 1审核中 2审核成功 3审核失败
    private String cause_select;//原因-单选
    private String cause_text;//原因-说明
    private String n_cause_select;//非注册客户单选
    private String is_healthy;//是否健康  0不健康 1 健康 （客户尿样状态）

    public Approve() {
    }

    /**
     * The five arguments are all Strings in field order, so a swapped pair still compiles and
     * stores values in the wrong fields; match the order exactly.
     */
    public Approve(String status, String cause_select, String cause_text,
                   String n_cause_select, String is_healthy) {
        super();
        this.status = status;
        this.cause_select = cause_select;
        this.cause_text = cause_text;
        this.n_cause_select = n_cause_select;
        this.is_healthy = is_healthy;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCause_select() {
        return cause_select;
    }

    public void setCause_select(String cause_select) {
        this.cause_select = cause_select;
    }

    public String getCause_text() {
        return cause_text;
    }

    public void setCause_text(String cause_text) {
        this.cause_text = cause_text;
    }

    public String getN_cause_select() {
        return n_cause_select;
    }

    public void setN_cause_select(String n_cause_select) {
        this.n_cause_select = n_cause_select;
    }

    public String getIs_healthy() {
        return is_healthy;
    }

    public void setIs_healthy(String is_healthy) {
        this.is_healthy = is_healthy;
    }

    @Override
    public String toString() {
        return "Approve [status=" + status + ", cause_select=" + cause_select
                + ", cause_text=" + cause_text + ", n_cause_select="
                + n_cause_select + ", is_healthy=" + is_healthy + "]";
    }

    public static Approve getApprove(String JsonData) {
        CommonJson<Approve> approve = CommonJson.fromJson(JsonData, Approve.class);
        return approve.getData();
    }
}
