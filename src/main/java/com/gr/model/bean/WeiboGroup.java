/*
 * Holds one community record as the server sends it, with every field, counts included, kept as a
 * String, and turns server responses into such records. The two static helpers hand the response
 * text to a wrapper bound to WeiboGroup.class: CommonJson4List for a list and CommonJson for a
 * single object. Each helper returns that wrapper's data payload. Callers then read the fields
 * through the getters, which, like the setters, pass values through without converting or checking
 * them.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;
import com.gr.gson.CommonJson4List;

import java.io.Serializable;
import java.util.List;

// 社群实体
public class WeiboGroup implements Serializable { // 社群表
	// ID
	private String id;
	// 名称
	private String group_name;
	// 圈主ID
	private String admin_id;
	// 社群类型ID
	private String group_type_id;
	// 简介
	private String introduce;
	// 成员人数
	private String user_number;
	// 消息数
	private String message_count;
	// 类型
	private String type;
	// 图片地址
	private String img_url;
	// 添加时间
	private String add_time;
	// 添加IP
	private String add_ip;
	// 圈主名称
	private String admin_name;
	// 我加入圈子的时间
	private String join_time;
	/**
	 * Separate from message_count: neither the full constructor nor toString touches it, so among
	 * the shown members only setMsg_count sets it, and a constructed object holds null here.
	 */
	private String msg_count;

	public String getMsg_count() {
		return msg_count;
	}

	public void setMsg_count(String msg_count) {
		this.msg_count = msg_count;
	}

	public WeiboGroup() {
	}

	/**
	 * Assigns each of the 15 arguments to the field of the same name, in parameter order;
	 * msg_count is not among them. Every parameter is a String, so swapping two arguments still
	 * compiles and silently stores values in the wrong fields. Callers must keep this exact order.
	 */
	public WeiboGroup(String id, String group_name, String admin_id, String group_type_id, String introduce, String user_number, String message_count, String type, String img_url, String add_time, String add_ip, String admin_name, String join_time, String en_group_name, String sortLetters) {
		this.id = id;
		this.group_name = group_name;
		this.admin_id = admin_id;
		this.group_type_id = group_type_id;
		this.introduce = introduce;
		this.user_number = user_number;
		this.message_count = message_count;
		this.type = type;
		this.img_url = img_url;
		this.add_time = add_time;
		this.add_ip = add_ip;
		this.admin_name = admin_name;
		this.join_time = join_time;
		this.en_group_name = en_group_name;
		this.sortLetters = sortLetters;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getAdmin_id() {
		return admin_id;
	}

	public void setAdmin_id(String admin_id) {
		this.admin_id = admin_id;
	}

	public String getGroup_type_id() {
		return group_type_id;
	}

	public void setGroup_type_id(String group_type_id) {
		this.group_type_id = group_type_id;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getUser_number() {
		return user_number;
	}

	public void setUser_number(String user_number) {
		this.user_number = user_number;
	}

	public String getMessage_count() {
		return message_count;
	}

	public void setMessage_count(String message_count) {
		this.message_count = message_count;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getAdd_ip() {
		return add_ip;
	}

	public void setAdd_ip(String add_ip) {
		this.add_ip = add_ip;
	}

    public String getEn_group_name() {
        return en_group_name;
    }

    public void setEn_group_name(String en_group_name) {
        this.en_group_name = en_group_name;
    }

    /**
     * Declared among the accessors rather than with the other fields; the full constructor and
     * setEn_group_name set it, and toString prints it after join_time.
     */
    private String en_group_name;

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    /**
     * Like en_group_name, set by the full constructor or its setter and printed last by toString.
     */
    private String sortLetters;


	public String getAdmin_name() {
		return admin_name;
	}

	public void setAdmin_name(String admin_name) {
		this.admin_name = admin_name;
	}

	public String getJoin_time() {
		return join_time;
	}

	public void setJoin_time(String join_time) {
		this.join_time = join_time;
	}

	@Override
	public String toString() {
		// Prints every field except msg_count, so two groups that differ only in msg_count print
		// the same text.
		return "WeiboGroup [id=" + id + ", group_name=" + group_name
				+ ", admin_id=" + admin_id + ", group_type_id=" + group_type_id
				+ ", introduce=" + introduce + ", user_number=" + user_number
				+ ", message_count=" + message_count + ", type=" + type
				+ ", img_url=" + img_url + ", add_time=" + add_time
				+ ", add_ip=" + add_ip + ", admin_name=" + admin_name
				+ ", join_time=" + join_time + ", en_group_name="
				+ en_group_name + ", sortLetters=" + sortLetters + "]";
	}


	/**
	 * Parses with the list wrapper typed to WeiboGroup.class and returns its data list as the
	 * wrapper holds it; no filtering or copying happens here.
	 */
	public static List<WeiboGroup> getWeiboGroups(String response) {
		CommonJson4List<WeiboGroup> weiboGroups = CommonJson4List.fromJson(response, WeiboGroup.class);
		return weiboGroups.getData();
	}

	/**
	 * Single-object counterpart of getWeiboGroups: uses CommonJson instead of CommonJson4List and
	 * returns the one WeiboGroup held as its data.
	 */
	public static WeiboGroup getWeiboGroup(String response) {
		CommonJson<WeiboGroup> weiboGroup = CommonJson.fromJson(response, WeiboGroup.class);
		return weiboGroup.getData();
	}

}
