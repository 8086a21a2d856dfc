/*
 * Holds one hospital review with its author name and avatar, content, time and praise data; unlike
 * most beans here it has no parse method of its own.
 */
package com.gr.model.bean;

/**
 * 医院的一条点评
 */
public class HospitalReview {

    private String id;
    private String name;
    private String avatar;
    private String content;
    private String add_time;
    private String praise;
    private String is_praise;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getPraise() {
        return praise;
    }

    /**
     * praise and is_praise are the only fields with setters, so they can be updated in place; the
     * two are set independently and nothing keeps them in step.
     */
    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }
}
