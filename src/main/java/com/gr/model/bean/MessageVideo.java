/*
 * Holds one video on a personal page: text content and the video_img and video_link strings;
 * getMessageVideoList reads a response into the list through CommonJson4List.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 个人主页里的视频
 */
public class MessageVideo {

    private String content;
    private String video_img;
    private String video_link;

    public String getContent() {
        return content;
    }

    public String getVideo_img() {
        return video_img;
    }

    public String getVideo_link() {
        return video_link;
    }

    public static List<MessageVideo> getMessageVideoList(String response) {
        return CommonJson4List.fromJson(response, MessageVideo.class).getData();
    }
}
