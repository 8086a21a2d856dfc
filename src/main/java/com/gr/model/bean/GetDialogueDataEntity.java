/*
 * Holds one page of dialogue messages: a page marker, whether this is the last page, and the
 * message list. getDialogue parses a JSON response through CommonJson and wraps the resulting page
 * in a list. Each ListEntity carries one message's values, including an lr marker for left or
 * right.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GetDialogueDataEntity {

	private String page;
	/**
	 * A real boolean, unlike the String page. Its getter is named isIs_last_page, following the
	 * usual boolean getter pattern.
	 */
	private boolean is_last_page;
	private List<ListEntity> list;

	public void setPage(String page) {
		this.page = page;
	}

	public void setIs_last_page(boolean is_last_page) {
		this.is_last_page = is_last_page;
	}

	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	public String getPage() {
		return page;
	}

	public boolean isIs_last_page() {
		return is_last_page;
	}

	public List<ListEntity> getList() {
		return list;
	}

	/**
	 * The response holds a single page, which is returned as the only element of the list.
	 */
	public static List<GetDialogueDataEntity> getDialogue(
			String jsonString) {
		// Wrapping in a new ArrayList makes the result resizable. The list from
		// Collections.singletonList on its own throws UnsupportedOperationException on add or
		// remove.
		return new ArrayList<GetDialogueDataEntity>(Collections.singletonList(
				CommonJson
				.fromJson(jsonString, GetDialogueDataEntity.class)
				.getData()));
	}

	public static class ListEntity {
		private String id;
		private String letter_id;
		private String url;
		private String avatar;
		private String nickname;
		private String content;
		private String add_time;
		private String lr;// 判断左右

		public String getLr() {
			return lr;
		}

		public void setLr(String lr) {
			this.lr = lr;
		}

		/**
		 * Declaring this constructor leaves ListEntity without a no-arg constructor. Every
		 * instance built in code must therefore supply all eight values, in this order.
		 */
		public ListEntity(String id, String letter_id, String url,
				String avatar, String nickname, String content,
				String add_time, String lr) {
			super();
			this.id = id;
			this.letter_id = letter_id;
			this.url = url;
			this.avatar = avatar;
			this.nickname = nickname;
			this.content = content;
			this.add_time = add_time;
			this.lr = lr;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setLetter_id(String letter_id) {
			this.letter_id = letter_id;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public String getId() {
			return id;
		}

		public String getLetter_id() {
			return letter_id;
		}

		public String getUrl() {
			return url;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getNickname() {
			return nickname;
		}

		public String getContent() {
			return content;
		}

		public String getAdd_time() {
			return add_time;
		}

		@Override
		public String toString() {
			// Includes lr, so logged entries show which side each message was marked for.
			return "ListEntity [id=" + id + ", letter_id=" + letter_id
					+ ", url=" + url + ", avatar=" + avatar + ", nickname="
					+ nickname + ", content=" + content + ", add_time="
					+ add_time + ", lr=" + lr + "]";
		}
		
	}

}
