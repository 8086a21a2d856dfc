/*
 * Holds the fields of one push message as strings. Only page has a setter, so it is the one field
 * callers can change after the bean is built.
 */
package com.gr.model.bean;

/**
 * 推送消息; page 是首页要打开的页
 */
public class PushBean {

    private String page;
    /**
     * type is text, not a number or enum, so comparisons against it must use string equality.
     */
    private String type;
    private String user_id;
    private String username;
    private String name;
    private String title;
    private String price;
    private String cause;
    private String n_cause;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCause() {
        return cause;
    }

    public String getN_cause() {
        return n_cause;
    }
}
