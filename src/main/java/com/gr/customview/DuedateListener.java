/*
 * Callback that receives a chosen due date as separate year, month and day values.
 */
package com.gr.customview;

/**
 * 功能：预产期选择监听事件
 */

public interface DuedateListener {
    void getDuedate(int year, int month, int day);
}
