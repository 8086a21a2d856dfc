/*
 * Holds one pregnant-user profile as plain String fields: identity and pregnancy dates, education
 * and job, registered and current address as both ids and text, husband and emergency-contact
 * details, identity-card and household-register entries, body measurements, and a status code with
 * two cause fields. getUserGravide builds an instance from a response string through CommonJson
 * and returns its data payload. After that, callers read and write fields through getters and
 * setters that do no conversion. isAuth is the one method that interprets a value, turning the d_s
 * status code into a yes-or-no answer.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

import java.io.Serializable;

/**
 * Every field is a String, including ones that look numeric such as age, height, weight and
 * period_cycle. Any caller doing arithmetic or date maths must parse them and handle empty or null
 * text itself. Implementing Serializable lets a whole instance go through Java serialization with
 * all its fields.
 */
public class UserGravide implements Serializable {
	/**
	 * age and id start as null. Code reading them must allow for that, because only some of the
	 * fields below default to an empty string.
	 */
	private String age;
	private String id;
	// 是否是孕员身份
	private String now_identity = "";
	/**
	 * Fields given "" here return an empty string rather than null until something assigns them
	 * another value.
	 */
	private String nickname = "";
	// 图像
	private String avatar = "";
	/**
	 * The three baby fields hold free text. baby_birthday is a String, and this class imposes no
	 * date format on it.
	 */
	private String baby_name = "";;
	private String baby_sex = "";;
	private  String baby_birthday = "";;
	
	
	// 预产期
	private String due_date = "";
	// 最近一次月经日期
	private String last_period_date = "";
	// 月经周期
	private String period_cycle = "";
	// 真实姓名
	private String realname;
	/**
	 * Kept separate from age, and nothing here derives one from the other, so the two can disagree
	 * if only one is set.
	 */
	private String birthday;
	// 身份证
	private String sid;
	// 文化程度
	private String edu;
	// 文化程度id
	private  String edu_id;
	// 工作
	private String job;
	// 工作id
	private  String job_id;
	// 工作单位
	private String company;
	// 户籍地省
	private String anmelden_province_id;
	// 户籍地市
	private String anmelden_city_id;
	// 户籍地区/县
	private String anmelden_area_id;
	// 户籍地 街道
	private String anmelden_address;
	// 户籍地省文字
	private  String anmelden_province;
	// 户籍地市文字
	private String anmelden_city;
	// 户籍地县/区文字
	private  String anmelden_area;
	/**
	 * province_name, city_name and area_name are a third set of place names, separate from the
	 * anmelden_ and now_ text fields. The class keeps no link between these sets.
	 */
	private String province_name;
	private String city_name;
	private String area_name;
	// 当前地省id
	private String now_province_id;
	// 当前地市id
	private String now_city_id;
	// 当前地县/区id
	private String now_area_id;
	// 当前地 街道
	private String now_address;
	// 当前地址省文字
	private String now_province;
	// 当前地址市文字
	private String now_city;
	// 当前地址县/区文字
	private String now_area;
	/**
	 * Stored apart from c_type and c_name. No code here keeps the three in step, so a caller
	 * changing the contact relation must set each one.
	 */
	private String c_type_id;
	/* 健康建档相关字段 */
	// 丈夫姓名
	private String h_name = "";
	// 丈夫电话
	private String h_moblie = "";
	// 丈夫身份证
	private String h_sid = "";
	// 丈夫年龄
	private String h_age = "";
	// 丈夫工作单位
	private String h_company = "";
	// 紧急联系人关系代码
	private String c_type = "";
	//紧急联系人关系名
	private String c_name = "";
	// 紧急联系人电话
	private String c_mobile = "";
	// 紧急联系人身份证
	private String c_sid = "";
	// 紧急联系人工作单位
	private String c_company = "";
	// 身份证正面
	private String id_card_front;
	// 身份证反面
	private String id_card_reverse;
	// 第一页户口本
	private String hukou_booklet_first;
	// 户主页
	private String hukou_booklet_self;

	/**
	 * height and weight start as null, and toString does not print them.
	 */
	private String height;//身高
	private String weight;//体重

	/**
	 * Read by isAuth, where only the exact text "2" counts as true.
	 */
	private String d_s;// 认证状态
	/**
	 * cause_select and cause_text are plain holders that no method in this class reads.
	 */
	private String cause_select;
	private String cause_text;

	/**
	 * Like every accessor in this class, this getter returns the stored reference and the setter
	 * stores its argument as given. There is no trimming, checking or conversion, so passing null
	 * replaces an empty-string default.
	 */
	public String getAnmelden_province() {
		return anmelden_province;
	}

	public void setAnmelden_province(String anmelden_province) {
		this.anmelden_province = anmelden_province;
	}

	public String getAnmelden_city() {
		return anmelden_city;
	}

	public void setAnmelden_city(String anmelden_city) {
		this.anmelden_city = anmelden_city;
	}

	public String getAnmelden_area() {
		return anmelden_area;
	}

	public void setAnmelden_area(String anmelden_area) {
		this.anmelden_area = anmelden_area;
	}

	public String getNow_province() {
		return now_province;
	}

	public void setNow_province(String now_province) {
		this.now_province = now_province;
	}

	public String getNow_city() {
		return now_city;
	}

	public void setNow_city(String now_city) {
		this.now_city = now_city;
	}

	public String getNow_area() {
		return now_area;
	}

	public void setNow_area(String now_area) {
		this.now_area = now_area;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The date is kept as text, and no parsing or format check happens on get or set.
	 */
	public String getLast_period_date() {
		return last_period_date;
	}

	public void setLast_period_date(String last_period_date) {
		this.last_period_date = last_period_date;
	}

	/**
	 * Returns text, so a caller computing dates from the cycle length must parse it and cope with
	 * the "" default.
	 */
	public String getPeriod_cycle() {
		return period_cycle;
	}

	public void setPeriod_cycle(String period_cycle) {
		this.period_cycle = period_cycle;
	}



	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getDue_date() {
		return due_date;
	}

	public void setDue_date(String due_date) {
		this.due_date = due_date;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}


	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getEdu() {
		return edu;
	}

	public void setEdu(String edu) {
		this.edu = edu;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getAnmelden_province_id() {
		return anmelden_province_id;
	}

	public void setAnmelden_province_id(String anmelden_province_id) {
		this.anmelden_province_id = anmelden_province_id;
	}

	public String getAnmelden_city_id() {
		return anmelden_city_id;
	}

	public void setAnmelden_city_id(String anmelden_city_id) {
		this.anmelden_city_id = anmelden_city_id;
	}

	public String getAnmelden_area_id() {
		return anmelden_area_id;
	}

	public void setAnmelden_area_id(String anmelden_area_id) {
		this.anmelden_area_id = anmelden_area_id;
	}

	public String getAnmelden_address() {
		return anmelden_address;
	}

	public void setAnmelden_address(String anmelden_address) {
		this.anmelden_address = anmelden_address;
	}

	public String getNow_province_id() {
		return now_province_id;
	}

	public void setNow_province_id(String now_province_id) {
		this.now_province_id = now_province_id;
	}

	public String getNow_city_id() {
		return now_city_id;
	}

	public void setNow_city_id(String now_city_id) {
		this.now_city_id = now_city_id;
	}

	public String getNow_area_id() {
		return now_area_id;
	}

	public void setNow_area_id(String now_area_id) {
		this.now_area_id = now_area_id;
	}

	public String getNow_address() {
		return now_address;
	}

	public void setNow_address(String now_address) {
		this.now_address = now_address;
	}

	public String getH_name() {
		return h_name;
	}

	public void setH_name(String h_name) {
		this.h_name = h_name;
	}

	public String getH_moblie() {
		return h_moblie;
	}

	public void setH_moblie(String h_moblie) {
		this.h_moblie = h_moblie;
	}

	public String getH_sid() {
		return h_sid;
	}

	public void setH_sid(String h_sid) {
		this.h_sid = h_sid;
	}

	public String getH_age() {
		return h_age;
	}

	public void setH_age(String h_age) {
		this.h_age = h_age;
	}

	public String getH_company() {
		return h_company;
	}

	public void setH_company(String h_company) {
		this.h_company = h_company;
	}

	public String getC_type() {
		return c_type;
	}

	public void setC_type(String c_type) {
		this.c_type = c_type;
	}

	public String getC_name() {
		return c_name;
	}

	public void setC_name(String c_name) {
		this.c_name = c_name;
	}

	public String getC_mobile() {
		return c_mobile;
	}

	public void setC_mobile(String c_mobile) {
		this.c_mobile = c_mobile;
	}

	public String getC_sid() {
		return c_sid;
	}

	public void setC_sid(String c_sid) {
		this.c_sid = c_sid;
	}

	public String getC_company() {
		return c_company;
	}

	public void setC_company(String c_company) {
		this.c_company = c_company;
	}

	public String getId_card_front() {
		return id_card_front;
	}

	public void setId_card_front(String id_card_front) {
		this.id_card_front = id_card_front;
	}

	public String getId_card_reverse() {
		return id_card_reverse;
	}

	public void setId_card_reverse(String id_card_reverse) {
		this.id_card_reverse = id_card_reverse;
	}

	public String getHukou_booklet_first() {
		return hukou_booklet_first;
	}

	public void setHukou_booklet_first(String hukou_booklet_first) {
		this.hukou_booklet_first = hukou_booklet_first;
	}

	public String getHukou_booklet_self() {
		return hukou_booklet_self;
	}

	public void setHukou_booklet_self(String hukou_booklet_self) {
		this.hukou_booklet_self = hukou_booklet_self;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getArea_name() {
		return area_name;
	}

	public void setArea_name(String area_name) {
		this.area_name = area_name;
	}

	/**
	 * Returns the raw status code. isAuth gives the boolean reading of it.
	 */
	public String getD_s() {
		return d_s;
	}

	public void setD_s(String d_s) {
		this.d_s = d_s;
	}

	public String getCause_select() {
		return cause_select;
	}

	public void setCause_select(String cause_select) {
		this.cause_select = cause_select;
	}

	public String getCause_text() {
		return cause_text;
	}

	public void setCause_text(String cause_text) {
		this.cause_text = cause_text;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getEdu_id() {
		return edu_id;
	}

	public void setEdu_id(String edu_id) {
		this.edu_id = edu_id;
	}

	public String getJob_id() {
		return job_id;
	}

	public void setJob_id(String job_id) {
		this.job_id = job_id;
	}

	public String getC_type_id() {
		return c_type_id;
	}

	public void setC_type_id(String c_type_id) {
		this.c_type_id = c_type_id;
	}

	public String getBaby_birthday() {
		return baby_birthday;
	}

	public void setBaby_birthday(String baby_birthday) {
		this.baby_birthday = baby_birthday;
	}

	public String getBaby_name() {
		return baby_name;
	}

	public void setBaby_name(String baby_name) {
		this.baby_name = baby_name;
	}

	public String getBaby_sex() {
		return baby_sex;
	}

	public void setBaby_sex(String baby_sex) {
		this.baby_sex = baby_sex;
	}

	public String getNow_identity() {
		return now_identity;
	}

	public void setNow_identity(String now_identity) {
		this.now_identity = now_identity;
	}

	public String getHeight() {
		return height;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public String getWeight() {
		return weight;
	}

	public void setWeight(String weight) {
		this.weight = weight;
	}

	/**
	 * Returns true only when d_s is exactly "2". For example, "3" returns false from the inner
	 * branch, while null, "" or "1" reach the final return false. The comparison is case- and
	 * whitespace-sensitive, so " 2" also gives false.
	 */
	public boolean isAuth(){
		if (d_s != null) {
			if("2".equals(d_s)){
				return true;
			}else if("3".equals(d_s)){
				return false;
			}
		}
		// Reached for a null status and for any code other than "2" or "3".
		return false;
	}
	/**
	 * Builds a one-line dump of the fields, with null ones printed as the word null. Fields are
	 * listed by hand, so a newly added field appears here only if it is also added to this list.
	 * height and weight are not in it.
	 */
	@Override
	public String toString() {
		return "UserGravide{" +
				"age='" + age + '\'' +
				", id='" + id + '\'' +
				", now_identity='" + now_identity + '\'' +
				", nickname='" + nickname + '\'' +
				", avatar='" + avatar + '\'' +
				", baby_name='" + baby_name + '\'' +
				", baby_sex='" + baby_sex + '\'' +
				", baby_birthday='" + baby_birthday + '\'' +
				", due_date='" + due_date + '\'' +
				", last_period_date='" + last_period_date + '\'' +
				", period_cycle='" + period_cycle + '\'' +
				", realname='" + realname + '\'' +
				", birthday='" + birthday + '\'' +
				", sid='" + sid + '\'' +
				", edu='" + edu + '\'' +
				", edu_id='" + edu_id + '\'' +
				", job='" + job + '\'' +
				", job_id='" + job_id + '\'' +
				", company='" + company + '\'' +
				", anmelden_province_id='" + anmelden_province_id + '\'' +
				", anmelden_city_id='" + anmelden_city_id + '\'' +
				", anmelden_area_id='" + anmelden_area_id + '\'' +
				", anmelden_address='" + anmelden_address + '\'' +
				", anmelden_province='" + anmelden_province + '\'' +
				", anmelden_city='" + anmelden_city + '\'' +
				", anmelden_area='" + anmelden_area + '\'' +
				", province_name='" + province_name + '\'' +
				", city_name='" + city_name + '\'' +
				", area_name='" + area_name + '\'' +
				", now_province_id='" + now_province_id + '\'' +
				", now_city_id='" + now_city_id + '\'' +
				", now_area_id='" + now_area_id + '\'' +
				", now_address='" + now_address + '\'' +
				", now_province='" + now_province + '\'' +
				", now_city='" + now_city + '\'' +
				", now_area='" + now_area + '\'' +
				", h_name='" + h_name + '\'' +
				", h_moblie='" + h_moblie + '\'' +
				", h_sid='" + h_sid + '\'' +
				", h_age='" + h_age + '\'' +
				", h_company='" + h_company + '\'' +
				", c_type_id='" + c_type_id + '\'' +
				", c_type='" + c_type + '\'' +
				", c_name='" + c_name + '\'' +
				", c_mobile='" + c_mobile + '\'' +
				", c_sid='" + c_sid + '\'' +
				", c_company='" + c_company + '\'' +
				", id_card_front='" + id_card_front + '\'' +
				", id_card_reverse='" + id_card_reverse + '\'' +
				", hukou_booklet_first='" + hukou_booklet_first + '\'' +
				", hukou_booklet_self='" + hukou_booklet_self + '\'' +
				", d_s='" + d_s + '\'' +
				", cause_select='" + cause_select + '\'' +
				", cause_text='" + cause_text + '\'' +
				'}';
	}

	/**
	 * Passes the string and this class to CommonJson.fromJson and returns getData() from the
	 * result. How malformed or empty input is handled depends on CommonJson, since this method
	 * adds no checks of its own.
	 */
	public static UserGravide getUserGravide(String str) {
		return CommonJson.fromJson(str, UserGravide.class).getData();
	}

}
