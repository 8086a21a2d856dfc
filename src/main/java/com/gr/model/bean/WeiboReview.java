/*
 * One comment on a post: the commenter's id, name, avatar, text, time and praise state, plus the
 * commented post's id and a preview of that post. getWeiboReviewList parses a list through
 * CommonJson4List, and only praise_times and is_praise can be changed afterwards.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 微语的一条评论; b_nickname, message, image 是被评论的人和微语
 */
public class WeiboReview {

    private String id;
    private String message_id;
    private String nickname;
    private String avatar;
    private String content;
    private String add_time;
    /**
     * Also text; adjusting the count needs a parse and a write back through setPraise_times.
     */
    private String praise_times;
    /**
     * A string rather than a boolean; the setter swaps the stored text, and this class does not
     * define which values mean praised.
     */
    private String is_praise;
    private String b_nickname;
    private String message;
    private String image;

    public String getId() {
        return id;
    }

    public String getMessage_id() {
        return message_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getPraise_times() {
        return praise_times;
    }

    public void setPraise_times(String praise_times) {
        this.praise_times = praise_times;
    }

    public String getIs_praise() {
        return is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public String getB_nickname() {
        return b_nickname;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }

    public static List<WeiboReview> getWeiboReviewList(String response) {
        return CommonJson4List.fromJson(response, WeiboReview.class).getData();
    }
}
