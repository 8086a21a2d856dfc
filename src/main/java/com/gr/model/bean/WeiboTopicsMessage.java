/*
 * Maps one 话题 to one 微博 through topic_id and message_id, with its own primary id.
 * getWeiboTopicsMessage parses a single such row from a response via CommonJson.fromJson and
 * returns the wrapper's data.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

/**
 * 话题微博对应表
 *
 */
public class WeiboTopicsMessage {
	 
	private String id; //主键ID
	
	private String topic_id; //话题ID
	
	private String message_id; //微博ID
 
	public void setId(String id){
		this.id = id;
	}
	
	public String getId(){
		return this.id;
	}
 
	public void setTopic_id(String topic_id){
		this.topic_id = topic_id;
	}
	
	public String getTopic_id(){
		return this.topic_id;
	}
 
	public void setMessage_id(String message_id){
		this.message_id = message_id;
	}
	
	public String getMessage_id(){
		return this.message_id;
	}
	
	public String toString(){
		return "WeiboTopicsMessage [id="+id+",topic_id="+topic_id+",message_id="+message_id+"]";
	}
	 
	/**
	 * Single-object parse; the topic classes that read many rows use CommonJson4List instead.
	 */
	public static WeiboTopicsMessage getWeiboTopicsMessage(String result) {
		CommonJson<WeiboTopicsMessage> commonJson = CommonJson.fromJson(result, WeiboTopicsMessage.class);
		return commonJson.getData();
	}
}
