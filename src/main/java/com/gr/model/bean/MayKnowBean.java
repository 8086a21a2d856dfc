/*
 * Describes one suggested user: id, nickname, mobile, avatar, baby month, current identity, weeks,
 * fan and follow counts, and an attention flag. getKnowBean parses a response string into a list
 * of these through CommonJson4List. Each field is a String held by a plain accessor pair.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 可能认识的孕妈Bean
 */
public class MayKnowBean {
	private String id;
	private String nickname;
	private String mobile;
	private String avatar;
	private String baby_month;
	private String now_identity;
	private String weeks;

	public String getBaby_month() {
		return baby_month;
	}

	public void setBaby_month(String baby_month) {
		this.baby_month = baby_month;
	}

	public String getNow_identity() {
		return now_identity;
	}

	public void setNow_identity(String now_identity) {
		this.now_identity = now_identity;
	}

	public String getWeeks() {
		return weeks;
	}

	public void setWeeks(String weeks) {
		this.weeks = weeks;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/**
	 * Uses a field declared further down; Java allows this in method bodies, so field placement
	 * has no effect.
	 */
	public void setFans_count(String fans_count) {
		this.fans_count = fans_count;
	}

	public void setAttention_count(String attention_count) {
		this.attention_count = attention_count;
	}

	/**
	 * Counts are held as strings, so totals or comparisons need parsing first.
	 */
	private String fans_count;
	private String attention_count;

	public String getId() {
		return id;
	}

	public String getNickname() {
		return nickname;
	}

	public String getMobile() {
		return mobile;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getFans_count() {
		return fans_count;
	}

	public String getAttention_count() {
		return attention_count;
	}

	public String getIs_attention() {
		return is_attention;
	}

	public void setIs_attention(String is_attention) {
		this.is_attention = is_attention;
	}

	/**
	 * Declared after its accessors; placement has no effect in Java.
	 */
	private String is_attention;

	/**
	 * Returns the list from the data payload of CommonJson4List's parse; no exception is caught.
	 */
	public static List<MayKnowBean> getKnowBean(String data) {
		return CommonJson4List.fromJson(data, MayKnowBean.class).getData();
	}
}
