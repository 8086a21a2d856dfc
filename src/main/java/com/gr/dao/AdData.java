package com.gr.dao;

/**
 * Entity handled by AdDataDao: one splash ad. id also names the downloaded picture
 * (SDPATH/ads/id.jpg or .gif), second is the countdown in seconds as text, url is the target
 * opened on tap and img the picture's address.
 */
public class AdData {
    private Long id;
    private String second;
    private String url;
    private String img;

    public AdData() {
    }

    public AdData(Long id) {
        this.id = id;
    }

    public AdData(Long id, String second, String url, String img) {
        this.id = id;
        this.second = second;
        this.url = url;
        this.img = img;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
