/*
 * Holds the whole profile of the pregnant user as read from one response: identity and pregnancy
 * dates, body data, personal and contact details, three address blocks, document fields,
 * third-party binding flags and the lists of family members and emergency contacts. getGravideInfo
 * parses the response through CommonJson. Most string fields have both a getter and a setter, so a
 * caller can change them on the object in place, while last_period_date, period_cycle, the binding
 * flags and both lists are read only. Setters store values as given, with no checks.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

import java.io.Serializable;
import java.util.List;

/**
 * 孕妈的全部资料: 账号, 孕期, 基本信息, 证件, 联系方式, 家庭成员, 紧急联系人, 第三方绑定
 */
public class GravideInfo {

    /**
     * Both fields are set separately; nothing here keeps now_identity and now_identity_val
     * consistent with each other.
     */
    private String now_identity;
    private String now_identity_val;
    /**
     * due_date can be changed through its setter, while last_period_date and period_cycle below
     * have only getters, so they keep whatever the response held.
     */
    private String due_date;
    private String last_period_date;
    private String period_cycle;
    /**
     * height and weight are strings, not numbers; the setters store any text given, so parsing and
     * range checks fall to the caller.
     */
    private String height;
    private String weight;
    private String realname;
    /**
     * The user's own sid; FamilyMemberListBean holds a separate sid for each family member.
     */
    private String sid;
    private String birthday;
    /**
     * sex and sexshow are separate fields: sexshow has a setter but no getter, so within this
     * class it can be written but never read back.
     */
    private String sex;
    private String sexshow;
    /**
     * The contact fields from mobile down to school each have a getter and a setter that store the
     * value unchanged.
     */
    private String mobile;
    private String avatar;
    private String nickname;
    private String qq;
    private String email;
    private String wechat;
    private String home_phone;
    private String work_phone;
    private String school;
    /**
     * The anmelden block: three id fields for province, city and area, three fields with the same
     * levels by name, and a free address line. Setting an id leaves the matching name untouched,
     * so a caller changing the region must set both.
     */
    private String anmelden_province_id;
    private String anmelden_city_id;
    private String anmelden_area_id;
    private String anmelden_province;
    private String anmelden_city;
    private String anmelden_area;
    private String anmelden_address;
    /**
     * The now block repeats the anmelden layout field for field, with the same rule that ids and
     * names are set separately.
     */
    private String now_province_id;
    private String now_city_id;
    private String now_area_id;
    private String now_province;
    private String now_city;
    private String now_area;
    private String now_address;
    /**
     * The work block follows the same layout again; the three blocks share no data, so copying one
     * address to another means copying all seven fields.
     */
    private String work_province_id;
    private String work_city_id;
    private String work_area_id;
    private String work_province;
    private String work_city;
    private String work_area;
    private String work_address;
    /**
     * Four document fields, each a string with a getter and setter; the class stores whatever
     * string it is given.
     */
    private String id_card_front;
    private String id_card_reverse;
    private String hukou_booklet_first;
    private String hukou_booklet_self;
    /**
     * The binding flags have no setters, so they change only when a new response is read into a
     * new object.
     */
    private boolean is_bind_qq;
    private boolean is_bind_weibo;
    private boolean is_bind_weixin;
    /**
     * Both lists have getters only and the getters hand out the stored list itself, so changes
     * made through a returned list change this object.
     */
    private List<FamilyMemberListBean> family_member_list;
    private List<ContactsListBean> contacts_list;

    public String getNow_identity() {
        return now_identity;
    }

    public void setNow_identity(String now_identity) {
        this.now_identity = now_identity;
    }

    public String getNow_identity_val() {
        return now_identity_val;
    }

    public void setNow_identity_val(String now_identity_val) {
        this.now_identity_val = now_identity_val;
    }

    public String getDue_date() {
        return due_date;
    }

    public void setDue_date(String due_date) {
        this.due_date = due_date;
    }

    public String getLast_period_date() {
        return last_period_date;
    }

    public String getPeriod_cycle() {
        return period_cycle;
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

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSexshow(String sexshow) {
        this.sexshow = sexshow;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getHome_phone() {
        return home_phone;
    }

    public void setHome_phone(String home_phone) {
        this.home_phone = home_phone;
    }

    public String getWork_phone() {
        return work_phone;
    }

    public void setWork_phone(String work_phone) {
        this.work_phone = work_phone;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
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

    public String getNow_address() {
        return now_address;
    }

    public void setNow_address(String now_address) {
        this.now_address = now_address;
    }

    public String getWork_province_id() {
        return work_province_id;
    }

    public void setWork_province_id(String work_province_id) {
        this.work_province_id = work_province_id;
    }

    public String getWork_city_id() {
        return work_city_id;
    }

    public void setWork_city_id(String work_city_id) {
        this.work_city_id = work_city_id;
    }

    public String getWork_area_id() {
        return work_area_id;
    }

    public void setWork_area_id(String work_area_id) {
        this.work_area_id = work_area_id;
    }

    public String getWork_province() {
        return work_province;
    }

    public void setWork_province(String work_province) {
        this.work_province = work_province;
    }

    public String getWork_city() {
        return work_city;
    }

    public void setWork_city(String work_city) {
        this.work_city = work_city;
    }

    public String getWork_area() {
        return work_area;
    }

    public void setWork_area(String work_area) {
        this.work_area = work_area;
    }

    public String getWork_address() {
        return work_address;
    }

    public void setWork_address(String work_address) {
        this.work_address = work_address;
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

    public boolean getIs_bind_qq() {
        return is_bind_qq;
    }

    public boolean getIs_bind_weibo() {
        return is_bind_weibo;
    }

    public boolean getIs_bind_weixin() {
        return is_bind_weixin;
    }

    public List<FamilyMemberListBean> getFamily_member_list() {
        return family_member_list;
    }

    public List<ContactsListBean> getContacts_list() {
        return contacts_list;
    }

    /**
     * Parses the whole response with CommonJson and returns its data as one GravideInfo.
     */
    public static GravideInfo getGravideInfo(String response) {
        return CommonJson.fromJson(response, GravideInfo.class).getData();
    }

    /** 家庭成员: 紧急联系人的字段加身份证号 */
    public static class FamilyMemberListBean extends ContactsListBean {
        /**
         * A family member's own sid, separate from the user's sid in GravideInfo; the other fields
         * come from ContactsListBean, which also makes this class Serializable.
         */
        private String sid;

        public String getSid() {
            return sid;
        }
    }

    /** 紧急联系人 */
    public static class ContactsListBean implements Serializable {
        /**
         * Implementing Serializable lets a contact, and a FamilyMemberListBean through
         * inheritance, be serialized whole; every field is a String, which is itself Serializable.
         */
        private String id;
        private String name;
        private String mobile;
        /**
         * relation and relation_name are stored separately; the class does not derive one from the
         * other.
         */
        private String relation;
        private String relation_name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getRelation() {
            return relation;
        }

        public String getRelation_name() {
            return relation_name;
        }
    }
}
