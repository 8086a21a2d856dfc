/*
 * A lighter topic record holding only id and topic_name, read as a whole list. getWeiboTopicList
 * runs the response through CommonJson4List.fromJson and returns the wrapper's List. The class has
 * no toString, so logging an instance prints the default object text.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson4List;

import java.util.List;

public class WeiboTopicListEntity {
	 
	private String id; 
	
	private String topic_name; 
 
	public void setId(String id){
		this.id = id;
	}
	
	public String getId(){
		return this.id;
	}
 
	public void setTopic_name(String topic_name){
		this.topic_name = topic_name;
	}
	
	public String getTopic_name(){
		return this.topic_name;
	}
	 
	public static List<WeiboTopicListEntity> getWeiboTopicList(String result) {
		CommonJson4List<WeiboTopicListEntity> commonJson = CommonJson4List.fromJson(result, WeiboTopicListEntity.class);
		return commonJson.getData();
	}
}
