/*
 * Holds one membership-type record as String fields: name, icon URL, money, intro, a column value
 * and an event discount. It is filled through setters or by getUserType, which parses a response
 * string through CommonJson and returns its data payload.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

public class UserType {
	//会员特权
	private String id;
	private String name;
	private String ico_url;
	/**
	 * money and event_discount are text, so callers must parse them before doing arithmetic.
	 */
	private String money;
	private String intro;
	private String user_typecol;
	private String event_discount;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return this.id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setIco_url(String ico_url) {
		this.ico_url = ico_url;
	}

	public String getIco_url() {
		return this.ico_url;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getMoney() {
		return this.money;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getIntro() {
		return this.intro;
	}

	public void setUser_typecol(String user_typecol) {
		this.user_typecol = user_typecol;
	}

	public String getUser_typecol() {
		return this.user_typecol;
	}

	public void setEvent_discount(String event_discount) {
		this.event_discount = event_discount;
	}

	public String getEvent_discount() {
		return this.event_discount;
	}

	/**
	 * Prints every field, with null ones printed as the word null.
	 */
	@Override
	public String toString() {
		return "UserType [id=" + id + ",name=" + name + ",ico_url=" + ico_url
				+ ",money=" + money + ",intro=" + intro + ",user_typecol="
				+ user_typecol + ",event_discount=" + event_discount + "]";
	}

	/**
	 * This method adds no error handling, so any handling of bad input lies in CommonJson.
	 */
	public static UserType getUserType(String str) {
		return CommonJson.fromJson(str, UserType.class).getData();
	}

}
