/*
 * Holds one decoded response in a status/info/data envelope whose data is a list of posts, and
 * each post may carry a second record it points back to. The outer class owns the list. Each
 * DataEntity holds one post's values as Strings, and a DataEntity's parent_content holds a similar
 * record as a ParentContentEntity. Values only go in through setters and come out through getters.
 * No method checks, converts or defaults anything, so every field stays null until something sets
 * it.
 */
package com.gr.model.bean;

import java.util.List;

public class ExtendHomeClassBean {

	/**
	 * Kept as a String rather than a number or boolean, so any check against an expected code is a
	 * string comparison done by the caller.
	 */
	private String status;
	private String info;
	/**
	 * Null until setData is called, and getData hands back this same list object, so a caller that
	 * adds or removes items changes the bean's contents.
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

	/**
	 * One post in the data list. It is static, so it can be created without an outer
	 * ExtendHomeClassBean instance.
	 */
	public static class DataEntity {
		
		private String id;
	    private String user_id;
	    private String content;
	    private String topic_id;
	    private String parent_message_id;
	    private String link;
	    private String is_open;
	    private String position;
	    /**
	     * The four *_times fields are counts stored as text, such as "12". A null or non-numeric
	     * value makes Integer.parseInt throw NumberFormatException, so parse them with care before
	     * doing arithmetic.
	     */
	    private String collection_times;
	    private String review_times;
	    private String forwarding_times;
	    private String praise_times;
	    private String add_time;
	    private String add_ip;
	    private String picture_id;
	    /**
	     * The is_* fields are flags kept as Strings. No getter here turns them into booleans, so
	     * each caller decides which text counts as set.
	     */
	    private String is_del;
	    private String auth_id;
	    private String group_type_id;
	    /**
	     * group_ids is one String even though its name is plural, and splitting it into separate
	     * ids is left to the caller.
	     */
	    private String group_ids;
	    private String avatar;
	    private String nickname;
	    private String is_praise;
	    private String is_favorite;
	    private String is_attention;
	    private String release_time;
	    private String pregnant_days;
	    /**
	     * Null when no parent record was supplied. Callers reaching into it must check for null
	     * first, because neither this class nor its getter substitutes an empty record.
	     */
	    private ParentContentEntity parent_content;

		/**
		 * Each setter stores its argument exactly as given, with no trimming or null check. None
		 * of them reads another field, so they can be called in any order.
		 */
		public void setId(String id) {
			this.id = id;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setTopic_id(String topic_id) {
			this.topic_id = topic_id;
		}

		public void setParent_message_id(String parent_message_id) {
			this.parent_message_id = parent_message_id;
		}

		public void setLink(String link) {
			this.link = link;
		}

		public void setIs_open(String is_open) {
			this.is_open = is_open;
		}

		public void setPosition(String position) {
			this.position = position;
		}

		public void setCollection_times(String collection_times) {
			this.collection_times = collection_times;
		}

		public void setReview_times(String review_times) {
			this.review_times = review_times;
		}

		public void setForwarding_times(String forwarding_times) {
			this.forwarding_times = forwarding_times;
		}

		public void setPraise_times(String praise_times) {
			this.praise_times = praise_times;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public void setAdd_ip(String add_ip) {
			this.add_ip = add_ip;
		}

		public void setPicture_id(String picture_id) {
			this.picture_id = picture_id;
		}

		public void setIs_del(String is_del) {
			this.is_del = is_del;
		}

		public void setAuth_id(String auth_id) {
			this.auth_id = auth_id;
		}

		public void setGroup_type_id(String group_type_id) {
			this.group_type_id = group_type_id;
		}

		public void setGroup_ids(String group_ids) {
			this.group_ids = group_ids;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}
		
		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public void setIs_praise(String is_praise) {
			this.is_praise = is_praise;
		}

		public void setParent_content(ParentContentEntity parent_content) {
			this.parent_content = parent_content;
		}

		public void setIs_favorite(String is_favorite) {
			this.is_favorite = is_favorite;
		}

		public void setIs_attention(String is_attention) {
			this.is_attention = is_attention;
		}

		public void setRelease_time(String release_time) {
			this.release_time = release_time;
		}

		public void setPregnant_days(String pregnant_days) {
			this.pregnant_days = pregnant_days;
		}

		public String getId() {
			return id;
		}

		public String getUser_id() {
			return user_id;
		}

		public String getContent() {
			return content;
		}

		public String getTopic_id() {
			return topic_id;
		}

		public String getParent_message_id() {
			return parent_message_id;
		}

		public String getLink() {
			return link;
		}

		public String getIs_open() {
			return is_open;
		}

		public String getPosition() {
			return position;
		}

		public String getCollection_times() {
			return collection_times;
		}
		
		public String getReview_times() {
			return review_times;
		}

		public String getForwarding_times() {
			return forwarding_times;
		}

		public String getPraise_times() {
			return praise_times;
		}

		public String getAdd_time() {
			return add_time;
		}

		public String getAdd_ip() {
			return add_ip;
		}

		public String getPicture_id() {
			return picture_id;
		}

		public String getIs_del() {
			return is_del;
		}

		public String getAuth_id() {
			return auth_id;
		}

		public String getGroup_type_id() {
			return group_type_id;
		}

		public String getGroup_ids() {
			return group_ids;
		}
		
		public String getAvatar() {
			return avatar;
		}
		
		public String getNickname() {
			return nickname;
		}

		/**
		 * is_praise is stored here for the post and again inside ParentContentEntity. They are
		 * separate values, and nothing keeps them in step.
		 */
		public String getIs_praise() {
			return is_praise;
		}

		/**
		 * Returns the stored reference itself, so changes made through it show up in this post.
		 */
		public ParentContentEntity getParent_content() {
			return parent_content;
		}

		public String getIs_favorite() {
			return is_favorite;
		}

		public String getIs_attention() {
			return is_attention;
		}

		public String getRelease_time() {
			return release_time;
		}

		public String getPregnant_days() {
			return pregnant_days;
		}

		/**
		 * The record a post refers back to. It shares most of DataEntity's fields but adds
		 * video_img, video_link and images, and lacks release_time and pregnant_days, so code
		 * copying between the two types cannot map every field.
		 */
		public static class ParentContentEntity {
			private String id;
		    private String user_id;
		    private String content;
		    private String topic_id;
		    private String parent_message_id;
		    private String link;
		    private String is_open;
		    private String position;
		    private String collection_times;
		    private String review_times;
		    private String forwarding_times;
		    private String praise_times;
		    private String add_time;
		    private String add_ip;
		    private String picture_id;
		    private String is_del;
		    private String auth_id;
		    private String group_type_id;
		    private String group_ids;
		    private String is_praise;
		    /**
		     * Nothing here ties video_img and video_link together, so either one may be null while
		     * the other is set.
		     */
		    private String video_img;
		    private String video_link;
		    private String is_favorite;
		    private String is_attention;
		    private String avatar;
		    private String nickname;
		    /**
		     * The only collection in this record; it can be null as well as empty, and an empty
		     * list is not the same as an absent one.
		     */
		    private List<String> images;

			public void setId(String id) {
				this.id = id;
			}

			public void setUser_id(String user_id) {
				this.user_id = user_id;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public void setTopic_id(String topic_id) {
				this.topic_id = topic_id;
			}

			public void setParent_message_id(String parent_message_id) {
				this.parent_message_id = parent_message_id;
			}

			public void setLink(String link) {
				this.link = link;
			}

			public void setIs_open(String is_open) {
				this.is_open = is_open;
			}

			public void setPosition(String position) {
				this.position = position;
			}

			public void setCollection_times(String collection_times) {
				this.collection_times = collection_times;
			}

			public void setReview_times(String review_times) {
				this.review_times = review_times;
			}

			public void setForwarding_times(String forwarding_times) {
				this.forwarding_times = forwarding_times;
			}

			public void setPraise_times(String praise_times) {
				this.praise_times = praise_times;
			}

			public void setAdd_time(String add_time) {
				this.add_time = add_time;
			}

			public void setAdd_ip(String add_ip) {
				this.add_ip = add_ip;
			}

			public void setPicture_id(String picture_id) {
				this.picture_id = picture_id;
			}

			public void setIs_del(String is_del) {
				this.is_del = is_del;
			}

			public void setAuth_id(String auth_id) {
				this.auth_id = auth_id;
			}

			public void setGroup_type_id(String group_type_id) {
				this.group_type_id = group_type_id;
			}

			public void setGroup_ids(String group_ids) {
				this.group_ids = group_ids;
			}

			public void setIs_praise(String is_praise) {
				this.is_praise = is_praise;
			}

			public void setVideo_img(String video_img) {
				this.video_img = video_img;
			}

			public void setVideo_link(String video_link) {
				this.video_link = video_link;
			}

			public void setIs_favorite(String is_favorite) {
				this.is_favorite = is_favorite;
			}

			public void setIs_attention(String is_attention) {
				this.is_attention = is_attention;
			}

			public void setAvatar(String avatar) {
				this.avatar = avatar;
			}

			public void setNickname(String nickname) {
				this.nickname = nickname;
			}

			/**
			 * Keeps the caller's list object rather than a copy, so later edits to that list are
			 * seen through getImages.
			 */
			public void setImages(List<String> images) {
				this.images = images;
			}

			public String getId() {
				return id;
			}

			public String getUser_id() {
				return user_id;
			}

			public String getContent() {
				return content;
			}

			public String getTopic_id() {
				return topic_id;
			}

			public String getParent_message_id() {
				return parent_message_id;
			}

			public String getLink() {
				return link;
			}

			public String getIs_open() {
				return is_open;
			}

			public String getPosition() {
				return position;
			}

			public String getCollection_times() {
				return collection_times;
			}

			public String getReview_times() {
				return review_times;
			}

			public String getForwarding_times() {
				return forwarding_times;
			}

			public String getPraise_times() {
				return praise_times;
			}

			public String getAdd_time() {
				return add_time;
			}

			public String getAdd_ip() {
				return add_ip;
			}

			public String getPicture_id() {
				return picture_id;
			}

			public String getIs_del() {
				return is_del;
			}

			public String getAuth_id() {
				return auth_id;
			}

			public String getGroup_type_id() {
				return group_type_id;
			}

			public String getGroup_ids() {
				return group_ids;
			}

			public String getIs_praise() {
				return is_praise;
			}

			public String getVideo_img() {
				return video_img;
			}

			public String getVideo_link() {
				return video_link;
			}

			public String getIs_favorite() {
				return is_favorite;
			}

			public String getIs_attention() {
				return is_attention;
			}

			public String getAvatar() {
				return avatar;
			}

			public String getNickname() {
				return nickname;
			}

			/**
			 * Null when setImages was never called, so check for null before iterating.
			 */
			public List<String> getImages() {
				return images;
			}
		}
	}

}
