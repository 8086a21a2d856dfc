/*
 * Describes a video by title, path and duration, all set once by the constructor. Only path has a
 * getter, and the object is Serializable.
 */
package com.gr.model.bean;

import java.io.Serializable;

/**
 * 手机里的一个视频
 */
public class Video implements Serializable {

    private String title;
    private String path;
    private long duration;

    public Video(String title, String path, long duration) {
        this.title = title;
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }
}
