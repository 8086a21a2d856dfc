/*
 * Holds one user's profile entry: id, name, avatar, two counts, a relation value and a few profile
 * details, all as Strings. Most accessors just store and return. The two count getters are the
 * exception and write a default back into the object.
 */
package com.gr.model.bean;

import android.text.TextUtils;

public class FunsOrFollows {
	private String id;
	private String name;
	private String avatar;
	private String funs;
	private String follow;
	private String is_relation;
	private String week;
	private String now_identity;
	private String mobile;
	private String baby_month;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNow_identity() {
		return now_identity;
	}

	public void setNow_identity(String now_identity) {
		this.now_identity = now_identity;
	}

	public String getId() {
		return id;
	}

	public String getBaby_month() {
		return baby_month;
	}

	public void setBaby_month(String baby_month) {
		this.baby_month = baby_month;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getFuns() {
		// TextUtils.isEmpty is true for null and for "", so either one becomes "0". The field
		// itself is overwritten, so later reads and toString also show "0".
		if(TextUtils.isEmpty(funs)){
			funs = "0";
		}
		return funs;
	}

	public void setFuns(String funs) {
		this.funs = funs;
	}

	public String getFollow() {
		if(TextUtils.isEmpty(follow)){
			follow = "0";
		}
		return follow;
	}

	public void setFollow(String follow) {
		this.follow = follow;
	}

	public String getIs_relation() {
		return is_relation;
	}

	public void setIs_relation(String is_relation) {
		this.is_relation = is_relation;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	/**
	 * Sets only seven fields, so now_identity, mobile and baby_month stay null until their setters
	 * run.
	 */
	public FunsOrFollows(String id, String name, String avatar, String funs,
			String follow, String is_relation, String week) {
		super();
		this.id = id;
		this.name = name;
		this.avatar = avatar;
		this.funs = funs;
		this.follow = follow;
		this.is_relation = is_relation;
		this.week = week;
	}

	public FunsOrFollows() {
	}

	@Override
	public String toString() {
		// Lists only the seven constructor fields. Until getFuns or getFollow is first called, an
		// unset count prints as null.
		return "FunsAndFollows [id=" + id + ", name=" + name + ", avatar="
				+ avatar + ", funs=" + funs + ", follow=" + follow
				+ ", is_relation=" + is_relation + ", week=" + week + "]";
	}

}
