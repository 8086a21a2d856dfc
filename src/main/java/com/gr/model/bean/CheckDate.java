package com.gr.model.bean;

/**
 * 孕检次数里的一次孕检
 */
public class CheckDate {

}
