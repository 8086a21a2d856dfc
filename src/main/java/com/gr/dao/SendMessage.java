/*
 * Serializable record of an outgoing message, with plain getters and setters. Every field is a
 * string except the Long id. DaoSession registers it as the entity that SendMessageDao handles.
 */
package com.gr.dao;

import java.io.Serializable;

public class SendMessage implements Serializable {
    /**
     * A boxed Long, so it can be null, which is what the no-arg constructor leaves.
     */
    private Long id;
    /**
     * Each string field starts empty, so an object from the no-arg or id-only constructor returns
     * empty strings rather than null until a setter runs.
     */
    private String content="";
    private String parent_message_id="";
    private String images="";
    private String imagespaths="";
    private String videos="";
    private String video_img="";
    private String videospaths="";
    private String video_imgpaths="";
    private String auth_id="";
    private String user_group_id="";
    private String group_type_id="";
    private String group_ids="";
    private String time="";

    public SendMessage() {
    }

    /**
     * Sets only id; every string field keeps its empty default.
     */
    public SendMessage(Long id) {
        this.id = id;
    }

    /**
     * Assigns each argument in field-declaration order with no checks, so a null argument replaces
     * the empty default. Thirteen of the parameters are strings, so two swapped arguments still
     * compile and silently land in the wrong fields.
     */
    public SendMessage(Long id, String content, String parent_message_id, String images, String imagespaths, String videos, String video_img, String videospaths, String video_imgpaths, String auth_id, String user_group_id, String group_type_id, String group_ids, String time) {
        this.id = id;
        this.content = content;
        this.parent_message_id = parent_message_id;
        this.images = images;
        this.imagespaths = imagespaths;
        this.videos = videos;
        this.video_img = video_img;
        this.videospaths = videospaths;
        this.video_imgpaths = video_imgpaths;
        this.auth_id = auth_id;
        this.user_group_id = user_group_id;
        this.group_type_id = group_type_id;
        this.group_ids = group_ids;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    /**
     * The setters store the value as given, null included.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getParent_message_id() {
        return parent_message_id;
    }

    public void setParent_message_id(String parent_message_id) {
        this.parent_message_id = parent_message_id;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getImagespaths() {
        return imagespaths;
    }

    public void setImagespaths(String imagespaths) {
        this.imagespaths = imagespaths;
    }

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }

    public String getVideo_img() {
        return video_img;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public String getVideospaths() {
        return videospaths;
    }

    public void setVideospaths(String videospaths) {
        this.videospaths = videospaths;
    }

    public String getVideo_imgpaths() {
        return video_imgpaths;
    }

    public void setVideo_imgpaths(String video_imgpaths) {
        this.video_imgpaths = video_imgpaths;
    }

    public String getAuth_id() {
        return auth_id;
    }

    public void setAuth_id(String auth_id) {
        this.auth_id = auth_id;
    }

    public String getUser_group_id() {
        return user_group_id;
    }

    public void setUser_group_id(String user_group_id) {
        this.user_group_id = user_group_id;
    }

    public String getGroup_type_id() {
        return group_type_id;
    }

    public void setGroup_type_id(String group_type_id) {
        this.group_type_id = group_type_id;
    }

    public String getGroup_ids() {
        return group_ids;
    }

    public void setGroup_ids(String group_ids) {
        this.group_ids = group_ids;
    }

    public String getTime() {
        return time;
    }

    /**
     * time is kept as plain text with no parsing or format check.
     */
    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Prints auth_id first and id second, out of declaration order. A null string field prints
        // as the word null.
        return "SendMessage{" +
                "auth_id='" + auth_id + '\'' +
                ", id=" + id +
                ", content='" + content + '\'' +
                ", parent_message_id='" + parent_message_id + '\'' +
                ", images='" + images + '\'' +
                ", imagespaths='" + imagespaths + '\'' +
                ", videos='" + videos + '\'' +
                ", video_img='" + video_img + '\'' +
                ", videospaths='" + videospaths + '\'' +
                ", video_imgpaths='" + video_imgpaths + '\'' +
                ", user_group_id='" + user_group_id + '\'' +
                ", group_type_id='" + group_type_id + '\'' +
                ", group_ids='" + group_ids + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
