/*
 * Describes one knowledge article: id, pregnancy week, title, type, author, images, count, link,
 * lead text, original and recommended flags, add time and further display fields. The static
 * getKnowledge parses a response string into a list of these through CommonJson4List. Every field
 * is a String and every accessor pair only stores and returns it, so week numbers, counts and
 * yes/no flags must be parsed or compared by the caller.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-arg one leaves every field null until a setter or
 * the parser fills it.
 */
public class KnowledgeBean {
	private String id;
	private String week;//孕周
	private String title;
	private String type;
	private String author;
	private String icon_id;
	private String image;
	private String img_position;
	/**
	 * Kept as text; a caller doing arithmetic must parse it, and an empty or non-numeric value
	 * would fail there, not here.
	 */
	private String count;
	private String link;
	private String lead;
	private String is_original;// 是否原创
	private String is_recommond;// 是否推荐
	/**
	 * Stored as received; no time format is enforced or converted in this class.
	 */
	private String add_time;
	private String uniqid;
	private String null_link;
	private String n_icon;
	private String n_title;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWeek() {
		return week;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getIcon_id() {
		return icon_id;
	}

	public void setIcon_id(String icon_id) {
		this.icon_id = icon_id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImg_position() {
		return img_position;
	}

	public void setImg_position(String img_position) {
		this.img_position = img_position;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getLead() {
		return lead;
	}

	public void setLead(String lead) {
		this.lead = lead;
	}

	public String getIs_original() {
		return is_original;
	}

	public void setIs_original(String is_original) {
		this.is_original = is_original;
	}

	public String getIs_recommond() {
		return is_recommond;
	}

	public void setIs_recommond(String is_recommond) {
		this.is_recommond = is_recommond;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getUniqid() {
		return uniqid;
	}

	public void setUniqid(String uniqid) {
		this.uniqid = uniqid;
	}

	public String getNull_link() {
		return null_link;
	}

	public void setNull_link(String null_link) {
		this.null_link = null_link;
	}

	public String getN_icon() {
		return n_icon;
	}

	public void setN_icon(String n_icon) {
		this.n_icon = n_icon;
	}

	public String getN_title() {
		return n_title;
	}

	public void setN_title(String n_title) {
		this.n_title = n_title;
	}

	/**
	 * Returns the list taken from the data payload of CommonJson4List's parse; any exception from
	 * parsing propagates, and callers should check for null before iterating.
	 */
	public static List<KnowledgeBean> getKnowledge(String data){
		return CommonJson4List.fromJson(data, KnowledgeBean.class).getData();
	}
}
