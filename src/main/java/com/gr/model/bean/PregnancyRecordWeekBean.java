/*
 * Models a whole response envelope: a status, an info message, and a list of weekly entries. Each
 * week has its number, info, week image, video image, and a list of content pieces, and each piece
 * carries text, image and video links, an id and its own week value. Unlike its sibling beans it
 * has no static parse helper, so a caller must fill it through the setters or by parsing into this
 * class directly.
 */
package com.gr.model.bean;

import java.util.List;

public class PregnancyRecordWeekBean {
	/**
	 * Null until set; nothing here initialises it to an empty list.
	 */
	private java.util.List<DataEntity> data;
	/**
	 * Held as a raw string; this class does not interpret it or decide success from it.
	 */
	private String status;
	private String info;

	public void setStatus(String status) {
		this.status = status;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setData(java.util.List<DataEntity> data) {
		this.data = data;
	}

	public String getStatus() {
		return status;
	}

	public String getInfo() {
		return info;
	}

	public java.util.List<DataEntity> getData() {
		return data;
	}

	/**
	 * One week's entry; static, so it can be built without an outer instance.
	 */
	public static class DataEntity {
		private String week;
		private String info;
		private String week_img;
		/**
		 * This week-level video image is separate from the one each content piece holds, and
		 * nothing keeps the two in step.
		 */
		private String video_img;

		public String getVideo_img() {
			return video_img;
		}

		public void setVideo_img(String video_img) {
			this.video_img = video_img;
		}

		/**
		 * Declared after some accessors, which has no effect in Java; null until set.
		 */
		private java.util.List<ContentEntity> content;

		public void setWeek(String week) {
			this.week = week;
		}

		public void setInfo(String info) {
			this.info = info;
		}

		public void setWeek_img(String week_img) {
			this.week_img = week_img;
		}

		public void setContent(java.util.List<ContentEntity> content) {
			this.content = content;
		}

		public String getWeek() {
			return week;
		}

		public String getInfo() {
			return info;
		}

		public String getWeek_img() {
			return week_img;
		}

		public java.util.List<ContentEntity> getContent() {
			return content;
		}

		/**
		 * One content piece within a week; its own week field is not checked against the enclosing
		 * week.
		 */
		public static class ContentEntity {
			private String content;
			private String img_url;
			private String video_url;
			private String video_img;
			private String id;
			private String week;

			public void setId(String id) {
				this.id = id;
			}

			public void setWeek(String week) {
				this.week = week;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public void setImg_url(String img_url) {
				this.img_url = img_url;
			}

			public void setVideo_img(String video_img) {
				this.video_img = video_img;
			}

			public void setVideo_url(String video_url) {
				this.video_url = video_url;
			}

			public String getId() {
				return id;
			}

			public String getWeek() {
				return week;
			}

			public String getContent() {
				return content;
			}

			public String getImg_url() {
				return img_url;
			}

			public String getVideo_img() {
				return video_img;
			}

			public String getVideo_url() {
				return video_url;
			}
		}
	}
}
