/*
 * Describes one form field: its identity, label and form name, the limits a value is meant to
 * meet, a default, the current value, and a list of FieldItem entries. Everything is stored as
 * given and the class validates nothing itself. The regex, range and required flag only take
 * effect where other code reads and applies them.
 */
package com.gr.model.bean;

import java.util.List;

public class Field {
	/**
	 * Held by reference, so getData_list returns this same list object.
	 */
	private List<FieldItem> data_list;
	private String unit;// 汉字,数字
	private String range_type;// 字串，数字
	private String ranger;// 范围
	/**
	 * min_value and max_value are Strings, so comparing them as numbers needs parsing first; as
	 * text, "10" sorts before "9".
	 */
	private String min_value;// 范围最小
	private String max_value;// 范围最大
	private String id;
	private String field_id;// 字段Id
	/**
	 * Because this is a String, checking it needs a string comparison or Boolean.parseBoolean.
	 * Boolean.parseBoolean yields true only for "true", ignoring case, and false for null or any
	 * other text.
	 */
	private String is_required;// 是否必填，true false
	private String default_value;// 默认值
	/**
	 * Only stored as text and never compiled here, so a malformed pattern shows up only when some
	 * caller compiles it.
	 */
	private String regex;// 正则表达式
	private String field_name;// 字段名称
	private String form_name;// 表单名称
	private String form_value;// 表单值

	private String value;// 值

	public Field() {
	}

	/**
	 * Parameters follow the field order exactly. All but the first are Strings, so swapping two
	 * arguments still compiles and silently puts values in the wrong fields.
	 */
	public Field(List<FieldItem> data_list, String unit, String range_type,
			String ranger, String min_value, String max_value, String id,
			String field_id, String is_required, String default_value,
			String regex, String field_name, String form_name,
			String form_value, String value) {
		super();
		this.data_list = data_list;
		this.unit = unit;
		this.range_type = range_type;
		this.ranger = ranger;
		this.min_value = min_value;
		this.max_value = max_value;
		this.id = id;
		this.field_id = field_id;
		this.is_required = is_required;
		this.default_value = default_value;
		this.regex = regex;
		this.field_name = field_name;
		this.form_name = form_name;
		this.form_value = form_value;
		this.value = value;
	}

	public String getForm_value() {
		return form_value;
	}

	public void setForm_value(String form_value) {
		this.form_value = form_value;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getRange_type() {
		return range_type;
	}

	public void setRange_type(String range_type) {
		this.range_type = range_type;
	}

	public String getRanger() {
		return ranger;
	}

	public void setRanger(String ranger) {
		this.ranger = ranger;
	}

	public String getMin_value() {
		return min_value;
	}

	public void setMin_value(String min_value) {
		this.min_value = min_value;
	}

	public String getMax_value() {
		return max_value;
	}

	public void setMax_value(String max_value) {
		this.max_value = max_value;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getField_id() {
		return field_id;
	}

	public void setField_id(String field_id) {
		this.field_id = field_id;
	}

	public String getIs_required() {
		return is_required;
	}

	public void setIs_required(String is_required) {
		this.is_required = is_required;
	}

	public String getDefault_value() {
		return default_value;
	}

	public void setDefault_value(String default_value) {
		this.default_value = default_value;
	}

	public String getRegex() {
		return regex;
	}

	public void setRegex(String regex) {
		this.regex = regex;
	}

	public String getField_name() {
		return field_name;
	}

	public void setField_name(String field_name) {
		this.field_name = field_name;
	}

	public String getForm_name() {
		return form_name;
	}

	public void setForm_name(String form_name) {
		this.form_name = form_name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public List<FieldItem> getData_list() {
		return data_list;
	}

	public void setData_list(List<FieldItem> data_list) {
		this.data_list = data_list;
	}

	@Override
	public String toString() {
		return "Field [data_list=" + data_list + ", unit=" + unit
				+ ", range_type=" + range_type + ", ranger=" + ranger
				+ ", min_value=" + min_value + ", max_value=" + max_value
				+ ", id=" + id + ", field_id=" + field_id + ", is_required="
				+ is_required + ", default_value=" + default_value + ", regex="
				+ regex + ", field_name=" + field_name + ", form_name="
				+ form_name + ", form_value=" + form_value + ", value=" + value
				+ "]";
	}

}
