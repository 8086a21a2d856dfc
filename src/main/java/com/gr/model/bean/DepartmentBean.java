/*
 * Holds one department as an id and a name; getDepartment reads a whole response into the list of
 * departments through CommonJson4List.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 科室
 */
public class DepartmentBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static List<DepartmentBean> getDepartment(String response) {
        return CommonJson4List.fromJson(response, DepartmentBean.class).getData();
    }
}
