/*
 * Represents one feed post with its author's display data, media, counters and viewer flags, and
 * turns a list response into WeiboMessage objects. Every field is a String except images, a list
 * of strings, and parent_content, which nests another WeiboMessage, so a post can carry its parent
 * as a full object of the same type. Accessors store and return values unchanged, with one
 * exception: getAdd_time2 converts the stored value through TimeUtil. Reading add_time2 through
 * its getter therefore gives different text from what toString prints for it. getWeiboMessageList
 * parses list responses only.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;
import com.gr.utils.TimeUtil;

import java.io.Serializable;
import java.util.List;

public class WeiboMessage implements Serializable{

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
	// 添加时间2
	private String add_time2;
	// 添加时间3
	private String add_time3;

	/**
	 * No comment of its own in the source; stored and returned as given, and toString prints it
	 * after is_attention.
	 */
	private String release_time;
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
	private List<String> images;
	// 视频
	private String video;
	/**
	 * Same type as the enclosing class, so a parent_content can hold its own parent_content;
	 * toString follows this chain, printing each level in full.
	 */
	private WeiboMessage parent_content;
	private String video_img;
	private String video_link;
	/**
	 * is_praise, is_favorite and is_attention are String flags stored as given; nothing in this
	 * class reads or compares their values.
	 */
	private String is_praise;
	private String is_favorite;
	private String is_attention;
	/**
	 * The group is kept as an id and a name string, not as a WeiboGroup object.
	 */
	private String group_id;
	private String group_name;
	private String now_identity;
	private String pregnant_days;
	private String baby_month;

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


	public void setId(String id){
		this.id=id;
	}
	public String getId(){
		return this.id;
	}

	public void setUser_id(String user_id){
		this.user_id=user_id;
	}
	public String getUser_id(){
		return this.user_id;
	}

	public void setContent(String content){
		this.content=content;
	}
	public String getContent(){
		return this.content;
	}

	public void setTopic_id(String topic_id){
		this.topic_id=topic_id;
	}
	public String getTopic_id(){
		return this.topic_id;
	}

	public void setParent_message_id(String parent_message_id){
		this.parent_message_id=parent_message_id;
	}
	public String getParent_message_id(){
		return this.parent_message_id;
	}

	public void setLink(String link){
		this.link=link;
	}
	public String getLink(){
		return this.link;
	}

	public void setIs_open(String is_open){
		this.is_open=is_open;
	}
	public String getIs_open(){
		return this.is_open;
	}

	public void setPosition(String position){
		this.position=position;
	}
	public String getPosition(){
		return this.position;
	}

	public void setCollection_times(String collection_times){
		this.collection_times=collection_times;
	}
	public String getCollection_times(){
		return this.collection_times;
	}

	public void setReview_times(String review_times){
		this.review_times=review_times;
	}
	public String getReview_times(){
		return this.review_times;
	}

	public void setForwarding_times(String forwarding_times){
		this.forwarding_times=forwarding_times;
	}
	public String getForwarding_times(){
		return this.forwarding_times;
	}

	public void setPraise_times(String praise_times){
		this.praise_times=praise_times;
	}
	public String getPraise_times(){
		return this.praise_times;
	}

	public void setAdd_time(String add_time){
		this.add_time=add_time;
	}
	public String getAdd_time(){
		return this.add_time;
	}

	public void setAdd_ip(String add_ip){
		this.add_ip=add_ip;
	}
	public String getAdd_ip(){
		return this.add_ip;
	}

	public void setPicture_id(String picture_id){
		this.picture_id=picture_id;
	}
	public String getPicture_id(){
		return this.picture_id;
	}

	public void setIs_del(String is_del){
		this.is_del=is_del;
	}
	public String getIs_del(){
		return this.is_del;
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

	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public WeiboMessage getParent_content() {
		return parent_content;
	}

	public void setParent_content(WeiboMessage parent_content) {
		this.parent_content = parent_content;
	}

	public String getVideo_img() {
		return video_img;
	}

	public void setVideo_img(String video_img) {
		this.video_img = video_img;
	}

	public String getVideo_link() {
		return video_link;
	}

	public void setVideo_link(String video_link) {
		this.video_link = video_link;
	}

	public String getIs_praise() {
		return is_praise;
	}

	public void setIs_praise(String is_praise) {
		this.is_praise = is_praise;
	}

	public String getIs_favorite() {
		return is_favorite;
	}

	public void setIs_favorite(String is_favorite) {
		this.is_favorite = is_favorite;
	}

	public String getIs_attention() {
		return is_attention;
	}

	public void setIs_attention(String is_attention) {
		this.is_attention = is_attention;
	}


	public String getRelease_time() {
		return release_time;
	}

	public void setRelease_time(String release_time) {
		this.release_time = release_time;
	}

	public String getPregnant_days() {
		return pregnant_days;
	}

	public void setPregnant_days(String pregnant_days) {
		this.pregnant_days = pregnant_days;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	/**
	 * Does not return the stored field. It parses add_time2 with Long.parseLong and returns the
	 * text that TimeUtil.getDescriptionTimeFromTimestamp builds from that number. The field must
	 * hold a plain decimal long such as "1500000000". Null, an empty string or text like "12:30"
	 * makes parseLong throw NumberFormatException, so this getter can fail where the others would
	 * just return the value.
	 */
	public String getAdd_time2() {
		return TimeUtil.getDescriptionTimeFromTimestamp(Long.parseLong(add_time2));
	}

	/**
	 * Stores the raw text unchecked; the conversion happens only on read, so an invalid value is
	 * accepted here and fails later in getAdd_time2.
	 */
	public void setAdd_time2(String add_time2) {
		this.add_time2 = add_time2;
	}

	/**
	 * Unlike add_time2, returned exactly as stored.
	 */
	public String getAdd_time3() {
		return add_time3;
	}

	public void setAdd_time3(String add_time3) {
		this.add_time3 = add_time3;
	}

	@Override
	public String toString() {
		// Reads the fields directly, so add_time2 appears raw, and building this string never runs
		// the parse in getAdd_time2. parent_content is printed through its own toString, so each
		// level of a parent chain adds a full nested WeiboMessage{...} block.
		return "WeiboMessage{" +
				"add_ip='" + add_ip + '\'' +
				", id='" + id + '\'' +
				", user_id='" + user_id + '\'' +
				", content='" + content + '\'' +
				", topic_id='" + topic_id + '\'' +
				", parent_message_id='" + parent_message_id + '\'' +
				", link='" + link + '\'' +
				", is_open='" + is_open + '\'' +
				", position='" + position + '\'' +
				", collection_times='" + collection_times + '\'' +
				", review_times='" + review_times + '\'' +
				", forwarding_times='" + forwarding_times + '\'' +
				", praise_times='" + praise_times + '\'' +
				", add_time='" + add_time + '\'' +
				", add_time2='" + add_time2 + '\'' +
				", add_time3='" + add_time3 + '\'' +
				", picture_id='" + picture_id + '\'' +
				", is_del='" + is_del + '\'' +
				", avatar='" + avatar + '\'' +
				", nickname='" + nickname + '\'' +
				", images=" + images +
				", video='" + video + '\'' +
				", parent_content=" + parent_content +
				", video_img='" + video_img + '\'' +
				", video_link='" + video_link + '\'' +
				", is_praise='" + is_praise + '\'' +
				", is_favorite='" + is_favorite + '\'' +
				", is_attention='" + is_attention + '\'' +
				", release_time='" + release_time + '\'' +
				", group_id='" + group_id + '\'' +
				", group_name='" + group_name + '\'' +
				", now_identity='" + now_identity + '\'' +
				", pregnant_days='" + pregnant_days + '\'' +
				", baby_month='" + baby_month + '\'' +
				'}';
	}



	/**
	 * Binds CommonJson4List to WeiboMessage.class and returns the wrapper's data list.
	 * getAdd_time2 is not called here, so a malformed add_time2 only fails later, when that getter
	 * is read.
	 */
	public static List<WeiboMessage> getWeiboMessageList(String json){
		CommonJson4List<WeiboMessage> list = CommonJson4List.fromJson(json, WeiboMessage.class);
		return list.getData();
	}


}
