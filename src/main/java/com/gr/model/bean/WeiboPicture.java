/*
 * Holds one picture record tied to a message_id, with a name, time and IP, and parses a
 * single-object response into it through CommonJson. The accessors come before the field
 * declarations; each stores or returns its String unchanged.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

public class WeiboPicture {
	public void setId(String id){
		this.id=id;
	}
	public String getId(){
		return this.id;
	}
	
	public void setMessage_id(String message_id){
		this.message_id=message_id;
	}
	public String getMessage_id(){
		return this.message_id;
	}
	
	public void setPicture_name(String picture_name){
		this.picture_name=picture_name;
	}
	public String getPicture_name(){
		return this.picture_name;
	}
	
	public void setAdd_time(String add_time){
		this.add_time=add_time;
	}
	public String getAdd_time(){
		return this.add_time;
	}
	
	public void setAdd_ip(String add_ip){
		this.add_ip=add_ip;
	}
	public String getAdd_ip(){
		return this.add_ip;
	}
	
	private String id;
	private String message_id;
	private String picture_name;
	private String add_time;
	private String add_ip;
	
	/**
	 * Overrides Object.toString without the annotation. It builds text such as "WeiboPicture
	 * [id=1,message_id=2,...,add_ip=x]": commas with no spaces, and no comma after the last field.
	 */
	public String toString() { 
		
		StringBuffer sb = new StringBuffer();
		sb.append("WeiboPicture [");
		sb.append("id=" + id + ",");
		sb.append("message_id=" + message_id + ",");
		sb.append("picture_name=" + picture_name + ",");
		sb.append("add_time=" + add_time + ",");
		sb.append("add_ip=" + add_ip);
		
		sb.append("]");
		return sb.toString();
	}
	
	/**
	 * Returns the one WeiboPicture the CommonJson wrapper holds as data.
	 */
	public static WeiboPicture getWeiboPicture(String json){
		CommonJson<WeiboPicture> result = CommonJson.fromJson(json, WeiboPicture.class);
		return result.getData();

	}
}
