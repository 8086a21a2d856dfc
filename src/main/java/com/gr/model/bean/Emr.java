/*
 * Holds one module of a pregnancy record, with id, title and a list of EmrItem items; getEmrList
 * reads a response into the list of modules.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 孕检档案的一个模块
 */
public class Emr {

    private String id;
    private String title;
    private List<EmrItem> item;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<EmrItem> getItem() {
        return item;
    }

    public static List<Emr> getEmrList(String response) {
        return CommonJson4List.fromJson(response, Emr.class).getData();
    }
}
