/*
 * Holds a user's profile page: identity, pregnancy week or baby month, follow counts, location and
 * distance, item counts, and preview lists of posts, album entries and videos. getWeiboMessageUser
 * unwraps a CommonJson response into it. is_attention is the only field with a setter, so it can
 * be updated locally without reparsing.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

import java.util.List;

/**
 * 个人主页: 用户信息和微语, 相册, 视频的预览
 */
public class WeiboMessageUser {

    private String id;
    private String nickname;
    private String avatar;
    private String mobile;
    private String now_identity;
    private String weeks;
    private String baby_month;
    private String attention_count;
    private String fans_count;
    private String is_attention;
    private String location;
    private String distance;
    /**
     * The counts are strings, and nothing here ties them to the sizes of the preview lists below.
     */
    private String message_count;
    private String picture_count;
    private String video_count;
    /**
     * WeiboMessage, Album and MessageVideo resolve to types in this package. With no initializers,
     * these lists stay null unless the response fills them.
     */
    private List<WeiboMessage> message;
    private List<Album> album;
    private List<MessageVideo> video;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNow_identity() {
        return now_identity;
    }

    public String getWeeks() {
        return weeks;
    }

    public String getBaby_month() {
        return baby_month;
    }

    public String getAttention_count() {
        return attention_count;
    }

    public String getFans_count() {
        return fans_count;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public String getLocation() {
        return location;
    }

    public String getDistance() {
        return distance;
    }

    public String getMessage_count() {
        return message_count;
    }

    public String getPicture_count() {
        return picture_count;
    }

    public String getVideo_count() {
        return video_count;
    }

    public List<WeiboMessage> getMessage() {
        return message;
    }

    public List<Album> getAlbum() {
        return album;
    }

    public List<MessageVideo> getVideo() {
        return video;
    }

    public static WeiboMessageUser getWeiboMessageUser(String response) {
        return CommonJson.fromJson(response, WeiboMessageUser.class).getData();
    }
}
