/*
 * Holds one group member's profile values, all as Strings, and turns a JSON response into a list
 * of members. getGroupMemberList passes the text to CommonJson4List with GroupMember.class and
 * returns its data unchanged. The rest of the class only stores and returns values.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

public class GroupMember {
	
	private String user_id;
	private String add_time;
	private String nickname;
	private String mobile;
	/**
	 * Counts are text, such as "25", so arithmetic or sorting on them needs parsing first; as
	 * text, "100" sorts before "25".
	 */
	private String fans_count;//粉丝数
	private String attention_count;//关注数
	private String avatar;//头像
	/**
	 * Kept exactly as received, with no unit or number format applied here.
	 */
	private String distance;//距离
	private String gestational_weeks;
	/**
	 * is_attention and is_online are flags kept as Strings, and this class does not interpret
	 * them.
	 */
	private String is_attention;
	private String is_online;

	public GroupMember() {
	}

	/**
	 * Arguments follow the field order. All eleven are Strings, so swapping two of them compiles
	 * and goes unnoticed.
	 */
	public GroupMember(String user_id, String add_time, String nickname,
			String mobile, String fans_count, String attention_count,
			String avatar, String distance, String gestational_weeks,
			String is_attention, String is_online) {
		super();
		this.user_id = user_id;
		this.add_time = add_time;
		this.nickname = nickname;
		this.mobile = mobile;
		this.fans_count = fans_count;
		this.attention_count = attention_count;
		this.avatar = avatar;
		this.distance = distance;
		this.gestational_weeks = gestational_weeks;
		this.is_attention = is_attention;
		this.is_online = is_online;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getFans_count() {
		return fans_count;
	}

	public void setFans_count(String fans_count) {
		this.fans_count = fans_count;
	}

	public String getAttention_count() {
		return attention_count;
	}

	public void setAttention_count(String attention_count) {
		this.attention_count = attention_count;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getGestational_weeks() {
		return gestational_weeks;
	}

	public void setGestational_weeks(String gestational_weeks) {
		this.gestational_weeks = gestational_weeks;
	}

	public String getIs_attention() {
		return is_attention;
	}

	public void setIs_attention(String is_attention) {
		this.is_attention = is_attention;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getIs_online() {
		return is_online;
	}

	public void setIs_online(String is_online) {
		this.is_online = is_online;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@Override
	public String toString() {
		// Prints all eleven fields, mobile included, so logging it writes out the mobile value
		// too.
		return "GroupMember [user_id=" + user_id + ", add_time=" + add_time
				+ ", nickname=" + nickname + ", mobile=" + mobile
				+ ", fans_count=" + fans_count + ", attention_count="
				+ attention_count + ", avatar=" + avatar + ", distance="
				+ distance + ", gestational_weeks=" + gestational_weeks
				+ ", is_attention=" + is_attention + ", is_online=" + is_online
				+ "]";
	}

	/**
	 * Returns whatever getData yields, with no copy or null check added here.
	 */
	public static List<GroupMember> getGroupMemberList(String jsonString) {
		return CommonJson4List.fromJson(jsonString, GroupMember.class).getData();
	}
}
