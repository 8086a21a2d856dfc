/*
 * Holds a post's fields as a flat type without the viewer flags, group fields or nested parent
 * that WeiboMessage carries, and parses a single-object response into it. Unlike WeiboMessage, it
 * does not implement Serializable and has no converting getter: add_time comes back exactly as
 * stored. getWeiboParentMessage passes the JSON to CommonJson bound to this class and returns the
 * wrapper's data.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

import java.util.ArrayList;
import java.util.List;

public class WeiboParentMessage {
	/***** 微语(朋友圈) *****/
	// 微语
	private String id;
	// 用户ID
	private String user_id;
	// 内容
	private String content;
	// 话题ID
	private String topic_id;
	// 父微语ID
	private String parent_message_id;
	// 链接地址
	private String link;
	// 是否公开
	private String is_open;
	// 所在位置
	private String position;
	// 收藏次数（冗余数据）
	private String collection_times;
	// 评论次数（冗余数据）
	private String review_times;
	// 转发次数（冗余数据）
	private String forwarding_times;
	// 点赞次数（冗余数据）
	private String praise_times;
	// 添加时间
	private String add_time;
	// 添加IP
	private String add_ip;
	// 图片ID
	private String picture_id;
	// 是否删除
	private String is_del;
	// 用户头像
	private String avatar;
	// 用户昵称
	private String nickname;
	// 图片
	private List<String> images = new ArrayList<String>();
	// 视频
	private String video;

	/**
	 * Leaves images as the empty ArrayList from its initializer, so getImages on a fresh instance
	 * returns an empty list rather than null.
	 */
	public WeiboParentMessage() {
		super();
	}

	/**
	 * Assigns all 20 arguments in parameter order. images takes the caller's list reference
	 * itself: a null argument leaves images null, and later changes to the caller's list show
	 * through getImages.
	 */
	public WeiboParentMessage(String id, String user_id, String content,
			String topic_id, String parent_message_id, String link,
			String is_open, String position, String collection_times,
			String review_times, String forwarding_times, String praise_times,
			String add_time, String add_ip, String picture_id, String is_del,
			String avatar, String nickname, List<String> images, String video) {
		super();
		this.id = id;
		this.user_id = user_id;
		this.content = content;
		this.topic_id = topic_id;
		this.parent_message_id = parent_message_id;
		this.link = link;
		this.is_open = is_open;
		this.position = position;
		this.collection_times = collection_times;
		this.review_times = review_times;
		this.forwarding_times = forwarding_times;
		this.praise_times = praise_times;
		this.add_time = add_time;
		this.add_ip = add_ip;
		this.picture_id = picture_id;
		this.is_del = is_del;
		this.avatar = avatar;
		this.nickname = nickname;
		this.images = images;
		this.video = video;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTopic_id() {
		return topic_id;
	}

	public void setTopic_id(String topic_id) {
		this.topic_id = topic_id;
	}

	public String getParent_message_id() {
		return parent_message_id;
	}

	public void setParent_message_id(String parent_message_id) {
		this.parent_message_id = parent_message_id;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getIs_open() {
		return is_open;
	}

	public void setIs_open(String is_open) {
		this.is_open = is_open;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getCollection_times() {
		return collection_times;
	}

	public void setCollection_times(String collection_times) {
		this.collection_times = collection_times;
	}

	public String getReview_times() {
		return review_times;
	}

	public void setReview_times(String review_times) {
		this.review_times = review_times;
	}

	public String getForwarding_times() {
		return forwarding_times;
	}

	public void setForwarding_times(String forwarding_times) {
		this.forwarding_times = forwarding_times;
	}

	public String getPraise_times() {
		return praise_times;
	}

	public void setPraise_times(String praise_times) {
		this.praise_times = praise_times;
	}

	/**
	 * Returned as stored; this class has no converted time like WeiboMessage.getAdd_time2.
	 */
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

	public String getPicture_id() {
		return picture_id;
	}

	public void setPicture_id(String picture_id) {
		this.picture_id = picture_id;
	}

	public String getIs_del() {
		return is_del;
	}

	public void setIs_del(String is_del) {
		this.is_del = is_del;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * Returns the internal list itself, not a copy, so a caller that adds to it changes this
	 * object's images.
	 */
	public List<String> getImages() {
		return images;
	}

	/**
	 * Replaces the default empty list; passing null makes getImages return null afterwards.
	 */
	public void setImages(List<String> images) {
		this.images = images;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	@Override
	public String toString() {
		// images prints through the list's own toString; for an ArrayList that gives [] when empty
		// or e.g. [a.jpg, b.jpg] with two entries.
		return "WeiboParentMessage [id=" + id + ", user_id=" + user_id
				+ ", content=" + content + ", topic_id=" + topic_id
				+ ", parent_message_id=" + parent_message_id + ", link=" + link
				+ ", is_open=" + is_open + ", position=" + position
				+ ", collection_times=" + collection_times + ", review_times="
				+ review_times + ", forwarding_times=" + forwarding_times
				+ ", praise_times=" + praise_times + ", add_time=" + add_time
				+ ", add_ip=" + add_ip + ", picture_id=" + picture_id
				+ ", is_del=" + is_del + ", avatar=" + avatar + ", nickname="
				+ nickname + ", images=" + images + ", video=" + video + "]";
	}
	


	/**
	 * Uses the single-object wrapper CommonJson, not CommonJson4List, and returns its data as is.
	 */
	public static WeiboParentMessage getWeiboParentMessage(String json){
		CommonJson<WeiboParentMessage> result = CommonJson.fromJson(json, WeiboParentMessage.class);
		return result.getData();
	}

}
