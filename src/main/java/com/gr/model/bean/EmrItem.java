/*
 * Holds one item of a record module: its name and its list of Field entries.
 */
package com.gr.model.bean;

import java.util.List;

/**
 * 档案模块里的一项及其字段
 */
public class EmrItem {

    private String item_name;
    private List<Field> field;

    public String getItem_name() {
        return item_name;
    }

    public List<Field> getField() {
        return field;
    }
}
