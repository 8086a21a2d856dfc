/*
 * Holds one posted message with its counters, media and author details, and turns a JSON array
 * response into a list of them. Field names match the keys of the sample in the class comment.
 * nickname, video_img and video_link are not in that sample but are declared the same way.
 * getDataList passes the text to CommonJson4List.fromJson and returns the wrapper's data list.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

public class DataEntity {
    /**
     * id : 16
     * user_id : 2
     * content : 浪潮之巅
     * topic_id : 55
     * parent_message_id : 16
     * link : 12
     * is_open : 2
     * position : 阿斯蒂芬
     * collection_times : 1
     * review_times : 1
     * forwarding_times : 0
     * praise_times : 1
     * add_time : 2017-01-15 14:34:26
     * add_ip : 0:0:0:0:0:0:0:1
     * picture_id : 42
     * is_del : 1
     * avatar : http://at.alicdn.com/t/font_abd9a3qjs41caor.png
     * is_praise : false
     * images : []
     */

    private String id;
    /**
     * Every value, counts and flags included, is a String, so a count such as praise_times "1"
     * must be parsed before any arithmetic.
     */
    private String user_id;
    private String content;
    private String topic_id;
    /**
     * In the sample this value equals the entry's own id, both 16.
     */
    private String parent_message_id;
    private String link;
    private String is_open;
    private String position;
    /**
     * The four *_times counters are independent fields, and is_praise is not derived from
     * praise_times or any of them.
     */
    private String collection_times;
    private String review_times;
    private String forwarding_times;
    private String praise_times;
    /**
     * add_time stays as text; no date type or parsing is involved.
     */
    private String add_time;
    private String add_ip;
    private String picture_id;
    /**
     * is_del and is_open are flag codes held as text (the sample has 1 and 2), so compare them as
     * strings.
     */
    private String is_del;
    private String avatar;
    private String nickname;
    private String is_praise;
    private String video_img;
    private String video_link;
    /**
     * images can be an empty list, as the sample's [] shows, so code that reads it must handle
     * zero entries.
     */
    private List<String> images;

    /**
     * Setters and getters are plain assignments and returns with no checks, so any value, null
     * included, is stored and returned as given.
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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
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

    public List<String> getImages() {
        return images;
    }
    /**
     * Unlike the single-object parsers, this uses CommonJson4List, so the response's data is read
     * as a list and that List itself is returned.
     */
    public static List<DataEntity> getDataList(String JsonData){
        CommonJson4List<DataEntity> dataEntities =CommonJson4List.fromJson(
                JsonData, DataEntity.class);
        return dataEntities.getData();
    }
}
