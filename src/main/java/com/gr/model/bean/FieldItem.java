/*
 * Holds one option of a drop-down field as an id and a display name.
 */
package com.gr.model.bean;

/**
 * 下拉字段的一个选项
 */
public class FieldItem {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
