/*
 * Describes one private message entry: author id, nickname and avatar, content, parent message id,
 * counts, and flags for video, deletion, praise, favourite, attention and newborn. It also carries
 * group ids, two add times, a release time, pregnancy days, an image list and video link and
 * thumbnail. getMessage parses a response string into a list of these through CommonJson4List.
 * Every value except the image list is a String held by a plain accessor pair, with no derived
 * fields or checks.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 私信列表实体类
 */
public class RearingMessageBean {

	/**
	 * No constructor is declared, so the implicit one leaves every field null until set or parsed.
	 */
	private String id;
	private String user_id;// 用户id
	private String content;// 内容
	/**
	 * Links a reply to its parent message by id only; nothing here resolves or validates the link.
	 */
	private String parent_message_id;// 父ID
	private String nickname;// 用户昵称
	private String collection_times;// 收藏数量
	/**
	 * A raw flag string; the caller decides what values count as true.
	 */
	private String is_attention; //是否关注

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

	public String getParent_message_id() {
		return parent_message_id;
	}

	public void setParent_message_id(String parent_message_id) {
		this.parent_message_id = parent_message_id;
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

	public String getIs_video() {
		return is_video;
	}

	public void setIs_video(String is_video) {
		this.is_video = is_video;
	}

	public String getPicture_count() {
		return picture_count;
	}

	public void setPicture_count(String picture_count) {
		this.picture_count = picture_count;
	}

	public String getIs_del() {
		return is_del;
	}

	public void setIs_del(String is_del) {
		this.is_del = is_del;
	}

	public String getAuth_id() {
		return auth_id;
	}

	public void setAuth_id(String auth_id) {
		this.auth_id = auth_id;
	}

	public String getUser_group_id() {
		return user_group_id;
	}

	public void setUser_group_id(String user_group_id) {
		this.user_group_id = user_group_id;
	}

	public String getGroup_type_id() {
		return group_type_id;
	}

	public void setGroup_type_id(String group_type_id) {
		this.group_type_id = group_type_id;
	}

	public String getGroup_ids() {
		return group_ids;
	}

	public void setGroup_ids(String group_ids) {
		this.group_ids = group_ids;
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

	public String getIs_praise() {
		return is_praise;
	}

	public void setIs_praise(String is_praise) {
		this.is_praise = is_praise;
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

	public String getAdd_time2() {
		return add_time2;
	}

	public void setAdd_time2(String add_time2) {
		this.add_time2 = add_time2;
	}

	public String getRelease_time() {
		return release_time;
	}

	public void setRelease_time(String release_time) {
		this.release_time = release_time;
	}

	public String getIs_birth() {
		return is_birth;
	}

	public void setIs_birth(String is_birth) {
		this.is_birth = is_birth;
	}

	public String getPregnant_days() {
		return pregnant_days;
	}

	public void setPregnant_days(String pregnant_days) {
		this.pregnant_days = pregnant_days;
	}

	/**
	 * Fields declared after the accessors that use them; Java allows this, so placement has no
	 * effect.
	 */
	private String review_times;// 回复数量
	private String forwarding_times;// 转发数量
	private String praise_times;// 点赞数量
	private String is_video;// 是否视频
	/**
	 * Kept separate from images; nothing here keeps this count equal to the list's size.
	 */
	private String picture_count;// 图片数量
	private String is_del;
	private String auth_id;
	private String user_group_id;
	private String group_type_id;
	/**
	 * Held as one string; any splitting into separate ids is left to the caller.
	 */
	private String group_ids;

	private String is_praise;// 是否点赞
	private String is_favorite;// 是否收藏
	private String add_time;// 发表时间
	/**
	 * A second time field beside add_time; the two are set independently and never reconciled
	 * here.
	 */
	private String add_time2;
	private String add_ip;
	private String avatar;// 用户头像
	private String release_time;// 发布时间
	// 图片列表
	private List<String> images;
	// 视频地址
	private String video_link;
	// 视频缩略图
	private String video_img;

	/**
	 * A raw flag string, like the other is_ fields.
	 */
	private String is_birth; // 是否是新生儿
	/**
	 * A number held as text; parse it before arithmetic, e.g. "280" must become 280 before
	 * dividing by 7 to get 40 weeks.
	 */
	private String pregnant_days;// 怀孕天数

	/**
	 * Returns the stored list reference itself, so changes made through it alter this bean's list.
	 */
	public List<String> getImages() {
		return images;
	}

	/**
	 * Keeps the caller's list reference.
	 */
	public void setImages(List<String> images) {
		this.images = images;
	}

	/**
	 * Returns the list from the data payload of CommonJson4List's parse; exceptions from parsing
	 * reach the caller, and the result should be null-checked before use.
	 */
	public static List<RearingMessageBean> getMessage(String data) {

		return CommonJson4List.fromJson(data, RearingMessageBean.class)
				.getData();
	}

}
