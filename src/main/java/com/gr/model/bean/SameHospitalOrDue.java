/*
 * Describes a user in a same-hospital or same-due-date list, with counts and follow state as
 * strings. getSameHospitalOrDue parses a list response through CommonJson4List.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 同医院或同预产期的用户
 */
public class SameHospitalOrDue {

    private String id;
    private String nickname;
    private String avatar;
    private String week;
    private String funs;
    private String follow;
    private String relation;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getWeek() {
        return week;
    }

    public String getFuns() {
        return funs;
    }

    public String getFollow() {
        return follow;
    }

    public String getRelation() {
        return relation;
    }

    /**
     * relation is the only field with a setter, so it can be updated locally without reparsing the
     * response.
     */
    public void setRelation(String relation) {
        this.relation = relation;
    }

    public static List<SameHospitalOrDue> getSameHospitalOrDue(String response) {
        return CommonJson4List.fromJson(response, SameHospitalOrDue.class).getData();
    }
}
