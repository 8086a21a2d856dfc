/*
 * Represents a 话题 with its name, message_number, add_time and add_ip, all kept as strings.
 * getWeiboTopics reads a list of them from a server response through CommonJson4List.fromJson and
 * returns the wrapper's data. Alongside the parsed fields, each instance carries a public isSelect
 * flag that none of the accessors or toString touch.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

/**
 * 话题
 *
 */
public class WeiboTopics {

    private String id;

    private String topic_name;

    /**
     * Kept as text like every other field here, so any sorting or arithmetic on it needs parsing
     * first.
     */
    private String message_number;

    private String add_time;

    private String add_ip;

    /**
     * Public and false by default, with no getter or setter, so code that tracks selection reads
     * and writes the field directly.
     */
    public boolean isSelect = false;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public String getTopic_name() {
        return this.topic_name;
    }

    public void setMessage_number(String message_number) {
        this.message_number = message_number;
    }

    public String getMessage_number() {
        return this.message_number;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAdd_time() {
        return this.add_time;
    }

    public void setAdd_ip(String add_ip) {
        this.add_ip = add_ip;
    }

    public String getAdd_ip() {
        return this.add_ip;
    }

    public String toString() {
        return "WeiboTopics [id=" + id + ",topic_name=" + topic_name + ",message_number=" + message_number + ",add_time=" + add_time + ",add_ip=" + add_ip + "]";
    }

    public static List<WeiboTopics> getWeiboTopics(String result) {
        CommonJson4List<WeiboTopics> commonJson = CommonJson4List.fromJson(result, WeiboTopics.class);
        return commonJson.getData();
    }
}
