/*
 * Describes one live broadcast entry: title, info, start and end times, cover image, doctor id,
 * score, two address fields, ordering value, recommendation, state, booking and favourite flags,
 * participant count, and the host's portrait and name. getLiveList parses a response string into a
 * list of these through CommonJson4List. All values are Strings with plain accessor pairs; nothing
 * here derives one field from another or checks consistency.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 直播列表实体类
 */
public class LiveListBean {
	private String id;
	private String title;
	private String info;
	/**
	 * Start and end are independent strings; nothing checks that the end comes after the start,
	 * and comparing them needs parsing first, since plain string order only matches time order
	 * when both share one fixed-width format.
	 */
	private String start_time;
	private String end_time;
	private String img_url;
	private String doctor_id;
	private String score;
	/**
	 * Two separate address fields, each with its own accessor; this class never chooses between
	 * them, so the caller must pick one based on state.
	 */
	private String living_address;
	private String played_address;
	/**
	 * Held as text, so sorting by it as a string puts "10" before "9"; parse it to get numeric
	 * order.
	 */
	private String ord;
	private String is_recommend;//是否推荐
	/**
	 * A raw state code; its meaning is not interpreted anywhere in this class.
	 */
	private String state;// 直播状态
	private String is_appointed;// 是否预约直播
	private String is_collection;//是否收藏直播
	/**
	 * A count held as text; the caller must parse it before doing arithmetic.
	 */
	private String user_number;//参与人数
	private String head_portrait;
	private String anchor_name;//主播名称

	public String getPlayed_address() {
		return played_address;
	}

	public void setPlayed_address(String played_address) {
		this.played_address = played_address;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getDoctor_id() {
		return doctor_id;
	}

	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getLiving_address() {
		return living_address;
	}

	public void setLiving_address(String living_address) {
		this.living_address = living_address;
	}

	public String getOrd() {
		return ord;
	}

	public void setOrd(String ord) {
		this.ord = ord;
	}

	public String getIs_recommend() {
		return is_recommend;
	}

	public void setIs_recommend(String is_recommend) {
		this.is_recommend = is_recommend;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getIs_appointed() {
		return is_appointed;
	}

	public void setIs_appointed(String is_appointed) {
		this.is_appointed = is_appointed;
	}

	public String getIs_collection() {
		return is_collection;
	}

	public void setIs_collection(String is_collection) {
		this.is_collection = is_collection;
	}

	public String getUser_number() {
		return user_number;
	}

	public void setUser_number(String user_number) {
		this.user_number = user_number;
	}

	public String getHead_portrait() {
		return head_portrait;
	}

	public void setHead_portrait(String head_portrait) {
		this.head_portrait = head_portrait;
	}

	public String getAnchor_name() {
		return anchor_name;
	}

	public void setAnchor_name(String anchor_name) {
		this.anchor_name = anchor_name;
	}


	/**
	 * Unwraps the list from CommonJson4List's parse; errors from parsing are not caught here.
	 */
	public static List<LiveListBean> getLiveList(String data){
		return CommonJson4List.fromJson(data, LiveListBean.class).getData();
	}
}
