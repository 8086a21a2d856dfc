/*
 * Holds a record that links a message_id to two user ids, with its own content and add_time. It
 * also holds a nested User and a nested WeiboMessage, and it parses list responses into such
 * records. The full constructor fills all eight fields in parameter order.
 * getWeiboOtherMessageList hands the JSON to CommonJson4List bound to this class and returns its
 * data list.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.io.Serializable;
import java.util.List;

public class WeiboOtherMessage implements Serializable{

    private String id;
    private String message_id;
    private String content;
	private String user_id;
	private String by_user_id;
	private String add_time;
	/**
	 * Kept as whole objects rather than ids; message is the feed's WeiboMessage type, so reading
	 * its getAdd_time2 carries the same parse rules.
	 */
	private User userinfo;
	private WeiboMessage message;

	public WeiboOtherMessage() {
		super();
	}


	/**
	 * Every String parameter comes before the two object parameters; adjacent String arguments in
	 * the wrong order still compile.
	 */
	public WeiboOtherMessage(String id, String message_id, String content,
			String user_id, String by_user_id, String add_time,
			User userinfo, WeiboMessage message) {
		super();
		this.id = id;
		this.message_id = message_id;
		this.content = content;
		this.user_id = user_id;
		this.by_user_id = by_user_id;
		this.add_time = add_time;
		this.userinfo = userinfo;
		this.message = message;
	}


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMessage_id() {
		return message_id;
	}

	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getBy_user_id() {
		return by_user_id;
	}

	public void setBy_user_id(String by_user_id) {
		this.by_user_id = by_user_id;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public User getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(User userinfo) {
		this.userinfo = userinfo;
	}

	public WeiboMessage getMessage() {
		return message;
	}

	public void setMessage(WeiboMessage message) {
		this.message = message;
	}

	@Override
	public String toString() {
		// Prints userinfo and message through their own toString, so the text includes the whole
		// nested post and any parent_content chain it carries.
		return "WeiboOtherMessage [id=" + id + ", message_id=" + message_id
				+ ", content=" + content + ", user_id=" + user_id
				+ ", by_user_id=" + by_user_id + ", add_time=" + add_time
				+ ", userinfo=" + userinfo + ", message=" + message + "]";
	}

	/**
	 * List-only parser; the result is the wrapper's data list as it stands.
	 */
	public static List<WeiboOtherMessage> getWeiboOtherMessageList(String json){
        CommonJson4List<WeiboOtherMessage> list = CommonJson4List.fromJson(json, WeiboOtherMessage.class);
        return list.getData();
	}


}
