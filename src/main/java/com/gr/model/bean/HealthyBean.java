/*
 * Holds one user's profile (nickname, avatar, age, birthday) and a three-level tree of health
 * data, parsed from a response string by getHealthy. The tree runs from groups (ItemsEntity, each
 * with id and title) to named items (ItemEntity) to field descriptors (FieldEntity). Each
 * FieldEntity carries required and show flags, a default value, a regex, bounds, a range and a
 * unit. Every value is a String, so flags and numbers must be parsed by the caller. Nothing here
 * validates or links the levels; each accessor pair only stores and returns its field.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

import java.util.List;

public class HealthyBean {
	private String nickname;
	private String avatar;// 头像
	private String age;
	private String birthday;
	/**
	 * Top of the nested tree; nothing here initialises it, so it stays null unless a setter or the
	 * parser fills it, and callers should check before iterating.
	 */
	private java.util.List<ItemsEntity> items;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setItems(java.util.List<ItemsEntity> items) {
		this.items = items;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getAge() {
		return age;
	}

	public String getBirthday() {
		return birthday;
	}

	public java.util.List<ItemsEntity> getItems() {
		return items;
	}

	/**
	 * One group of the tree: an id and title plus its list of items; static, so it can be built
	 * without a HealthyBean instance.
	 */
	public static class ItemsEntity {
		private String id;
		private String title;
		private java.util.List<ItemEntity> item;

		public void setId(String id) {
			this.id = id;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setItem(java.util.List<ItemEntity> item) {
			this.item = item;
		}

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public java.util.List<ItemEntity> getItem() {
			return item;
		}

		/**
		 * One named item inside a group, holding the field descriptors that belong to it.
		 */
		public static class ItemEntity {
			private String item_name;
			private java.util.List<FieldEntity> field;

			public void setItem_name(String item_name) {
				this.item_name = item_name;
			}

			public void setField(java.util.List<FieldEntity> field) {
				this.field = field;
			}

			public String getItem_name() {
				return item_name;
			}

			public java.util.List<FieldEntity> getField() {
				return field;
			}

			/**
			 * One field descriptor; all constraints are kept as raw strings, and nothing in this
			 * class applies the regex, the bounds or the required flag.
			 */
			public static class FieldEntity {
				private String field_id;
				private String is_required;
				private String is_show;
				private String default_value;
				/**
				 * Stored as uncompiled text; a caller that applies it must compile it, so a
				 * malformed pattern fails there rather than when the bean is filled.
				 */
				private String regex;
				private String field_name;
				private String form_name;
				private String form_value;
				private String info;
				private String details;
				/**
				 * Bounds are strings, so they must be parsed before comparing: as strings,
				 * "10".compareTo("9") is negative, although 10 is greater than 9.
				 */
				private String min_value;
				private String max_value;
				private String range_type;
				private String ranger;// 范围
				private String unit; // 单位

				public void setUnit(String unit) {
					this.unit = unit;
				}

				public void setRange_type(String range_type) {
					this.range_type = range_type;
				}

				public void setRanger(String ranger) {
					this.ranger = ranger;
				}

				public void setMin_value(String min_value) {
					this.min_value = min_value;
				}

				public void setMax_value(String max_value) {
					this.max_value = max_value;
				}

				public void setField_id(String field_id) {
					this.field_id = field_id;
				}

				public void setIs_required(String is_required) {
					this.is_required = is_required;
				}

				public void setIs_show(String is_show) {
					this.is_show = is_show;
				}

				public void setDefault_value(String default_value) {
					this.default_value = default_value;
				}

				public void setRegex(String regex) {
					this.regex = regex;
				}

				public void setField_name(String field_name) {
					this.field_name = field_name;
				}

				public void setForm_name(String form_name) {
					this.form_name = form_name;
				}

				public void setForm_value(String form_value) {
					this.form_value = form_value;
				}

				public void setInfo(String info) {
					this.info = info;
				}

				public void setDetails(String details) {
					this.details = details;
				}

				public String getUnit() {
					return unit;
				}

				public String getRange_type() {
					return range_type;
				}

				public String getRanger() {
					return ranger;
				}

				public String getMin_value() {
					return min_value;
				}

				public String getMax_value() {
					return max_value;
				}

				public String getField_id() {
					return field_id;
				}

				public String getIs_required() {
					return is_required;
				}

				public String getIs_show() {
					return is_show;
				}

				public String getDefault_value() {
					return default_value;
				}

				public String getRegex() {
					return regex;
				}

				public String getField_name() {
					return field_name;
				}

				public String getForm_name() {
					return form_name;
				}

				public String getForm_value() {
					return form_value;
				}

				public String getInfo() {
					return info;
				}

				public String getDetails() {
					return details;
				}

			}
		}
	}

	/**
	 * Parses the whole response with CommonJson against HealthyBean.class and returns the data
	 * payload that getData yields; there is no try block, so any exception from parsing propagates
	 * to the caller.
	 */
	public static HealthyBean getHealthy(String data) {
		return CommonJson.fromJson(data, HealthyBean.class).getData();
	}
}
