/*
 * Carries the parts of an outgoing message as strings and implements Serializable. Each field
 * starts as an empty string, so every getter returns "" rather than null unless a setter was given
 * null. The accessors only read and write their own field, and no field is checked against
 * another.
 */
package com.gr.model.bean;

import java.io.Serializable;

/** 发送消息类
 */
public class SendMessage implements Serializable{
    /**@param content  消息内容*/
    private String content = "";
    /**@param parent_message_id  转发消息所带上被转消息Id*/
    private String parent_message_id = "";
    /**@param images  消息图片*/
    private String images = "";
    /**@param videos  消息视频*/
    private String videos = "";
    /**@param video_img  消息视频封面图*/
    private String video_img = "";
    /**@param auth_id  认证类型id*/
    private String auth_id="";
    /**@param  user_group_id  用户分组表id*/
    private String user_group_id="";
    /**@param  group_type_id  用户分组类型的Id*/
    private String group_type_id="";
    /**@param  group_ids  defult("")*/
    private String group_ids="";


    public String getContent() {
        return content;
    }

    /**
     * Setters store the value as given. Passing null here replaces the empty default, and toString
     * then prints null for that field.
     */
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

    /**
     * images and videos are single strings, so several files have to be packed into one string by
     * the caller.
     */
    public void setImages(String images) {
        this.images = images;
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

    /**
     * Prints all nine fields in declaration order, including empty ones, so an unset field shows
     * as, for example, videos= with nothing after it.
     */
    @Override
    public String toString() {
        return "SendMessage [content=" + content + ", parent_message_id="
                + parent_message_id + ", images=" + images + ", videos="
                + videos + ", video_img=" + video_img + ", auth_id=" + auth_id
                + ", user_group_id=" + user_group_id + ", group_type_id="
                + group_type_id + ", group_ids=" + group_ids + "]";
    }



}
