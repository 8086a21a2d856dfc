/*
 * Holds one refresh of a live room: user and gift counts, the ids of the last comment and gift,
 * and the new comments and gifts; getChatGift reads it from a CommonJson response.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

import java.util.List;

/**
 * 直播间刷新: 在线人数, 礼物数, 新评论和新礼物
 */
public class LiveChatGiftBean {

    /**
     * Counts are strings, so they must be parsed before any arithmetic.
     */
    private String user_count;
    private String gift_count;
    /**
     * last_comment_id and last_gift_id are only stored and returned; nothing in this class
     * compares them with earlier values.
     */
    private String last_comment_id;
    private String last_gift_id;
    private List<ContentListBean> content_list;
    private List<GiftListBean> gift_list;

    public String getUser_count() {
        return user_count;
    }

    public String getGift_count() {
        return gift_count;
    }

    public String getLast_comment_id() {
        return last_comment_id;
    }

    public String getLast_gift_id() {
        return last_gift_id;
    }

    public List<ContentListBean> getContent_list() {
        return content_list;
    }

    public List<GiftListBean> getGift_list() {
        return gift_list;
    }

    public static LiveChatGiftBean getChatGift(String response) {
        return CommonJson.fromJson(response, LiveChatGiftBean.class).getData();
    }

    /** 一条评论 */
    public static class ContentListBean {
        /**
         * Unlike GiftListBean, a comment has setters, so a caller can build or edit one in place.
         */
        private String username;
        private String content;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /** 一份礼物 */
    public static class GiftListBean {
        private String username;
        private String gift_name;

        public String getUsername() {
            return username;
        }

        public String getGift_name() {
            return gift_name;
        }
    }
}
