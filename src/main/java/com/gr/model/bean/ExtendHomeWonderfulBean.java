/*
 * Holds one decoded response in the same status/info/data envelope shape, where data is a list of
 * short post records. Each DataEntity keeps nine values, all as Strings, set and read only through
 * plain setters and getters with no checks or defaults.
 */
package com.gr.model.bean;

import java.util.List;

public class ExtendHomeWonderfulBean {

	private String status;
	private String info;
	/**
	 * Null until setData runs, and getData returns this same list, not a copy.
	 */
	private List<DataEntity> data;

	public void setStatus(String status) {
		this.status = status;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	public String getStatus() {
		return status;
	}

	public String getInfo() {
		return info;
	}

	public List<DataEntity> getData() {
		return data;
	}

	public static class DataEntity {
		private String id;
		private String content;
		private String praise_times;
		private String user_id;
		private String parent_message_id;
		private String add_time;
		/**
		 * Unlike the posts in ExtendHomeClassBean, this record carries picture_name rather than
		 * picture_id, so the two item types cannot be read with the same getter.
		 */
		private String picture_name;
		private String nickname;
		/**
		 * Stored as text; turning it into a number of days is left to the caller.
		 */
		private String pregnant_days;

		public void setId(String id) {
			this.id = id;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setPraise_times(String praise_times) {
			this.praise_times = praise_times;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public void setParent_message_id(String parent_message_id) {
			this.parent_message_id = parent_message_id;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public void setPicture_name(String picture_name) {
			this.picture_name = picture_name;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public void setPregnant_days(String pregnant_days) {
			this.pregnant_days = pregnant_days;
		}

		public String getId() {
			return id;
		}

		public String getContent() {
			return content;
		}

		public String getPraise_times() {
			return praise_times;
		}

		public String getUser_id() {
			return user_id;
		}

		public String getParent_message_id() {
			return parent_message_id;
		}

		public String getAdd_time() {
			return add_time;
		}

		public String getPicture_name() {
			return picture_name;
		}

		public String getNickname() {
			return nickname;
		}

		public String getPregnant_days() {
			return pregnant_days;
		}

	}

}
