/*
 * One id-name entry of shared lookup data; getPublicList parses a list of them.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.io.Serializable;
import java.util.List;

/**
 * 公共数据的一项(省市县, 科室, 关系等)
 */
public class Public implements Serializable {

    private String id;
    private String name;
    /**
     * Public and mutable, unlike the parsed fields; being non-transient, it is also written when
     * the object is serialized.
     */
    public boolean isSelect;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static List<Public> getPublicList(String response) {
        return CommonJson4List.fromJson(response, Public.class).getData();
    }
}
