/*
 * Holds one page of the pregnancy record: week, text, image and a video with its cover image, all
 * as strings. It has no parse helper, and nothing in this class assigns its fields.
 */
package com.gr.model.bean;

/**
 * 孕期记录的一页
 */
public class PregnancyRecordBean {

    private String id;
    private String week;
    private String content;
    private String img_url;
    private String video_img;
    private String video_url;

    public String getId() {
        return id;
    }

    public String getWeek() {
        return week;
    }

    public String getContent() {
        return content;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getVideo_img() {
        return video_img;
    }

    public String getVideo_url() {
        return video_url;
    }
}
