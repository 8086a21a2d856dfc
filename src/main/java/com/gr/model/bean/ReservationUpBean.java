package com.gr.model.bean;

/**
 * 预约提交的结果, data 是预约 id
 */
public class ReservationUpBean {

    private String data;

    public String getData() {
        return data;
    }
}
