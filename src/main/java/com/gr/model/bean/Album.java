/*
 * Carries one album picture, its file name and description, and turns a JSON response holding
 * several of them into a list.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

//相册实体类
public class Album {

	private String picture_name;// 图片地址
	private String content;// 图片描述

	public Album() {
	}

	public Album(String picture_name, String content) {
		super();
		this.picture_name = picture_name;
		this.content = content;
	}

	public String getPicture_name() {
		return picture_name;
	}

	public void setPicture_name(String picture_name) {
		this.picture_name = picture_name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		return "Album [picture_name=" + picture_name + ", content=" + content
				+ "]";
	}

	/**
	 * 解析json数据（包含多个对象）
	 */
	public static List<Album> getAlbumList(String JsonData) {
		// CommonJson4List is the list form of the wrapper, so the value returned is the wrapper's
		// data as a List of Album, not a single object.
		CommonJson4List<Album> top = CommonJson4List.fromJson(JsonData,
				Album.class);
		return top.getData();
	}

}
