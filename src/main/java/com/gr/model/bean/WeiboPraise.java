/*
 * Holds one praise record as six String fields, three ids plus add_time and add_ip, and parses a
 * single-object response into it via CommonJson. Accessors come before the field declarations and
 * pass values through unchanged.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

public class WeiboPraise {
	public void setId(String id){
		this.id=id;
	}
	public String getId(){
		return this.id;
	}
	
	public void setUser_id(String user_id){
		this.user_id=user_id;
	}
	public String getUser_id(){
		return this.user_id;
	}
	
	public void setMessage_id(String message_id){
		this.message_id=message_id;
	}
	public String getMessage_id(){
		return this.message_id;
	}
	
	/**
	 * Second user id alongside user_id; both are stored as given, and nothing here checks them
	 * against each other.
	 */
	public void setP_user_id(String p_user_id){
		this.p_user_id=p_user_id;
	}
	public String getP_user_id(){
		return this.p_user_id;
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
	private String user_id;
	private String message_id;
	private String p_user_id;
	private String add_time;
	private String add_ip;
	
	/**
	 * Same layout as WeiboPicture.toString: fields joined by commas without spaces, the last one
	 * with no trailing comma before the closing bracket.
	 */
	public String toString() { 
		
		StringBuffer sb = new StringBuffer();
		sb.append("WeiboPraise [");
		sb.append("id=" + id + ",");
		sb.append("user_id=" + user_id + ",");
		sb.append("message_id=" + message_id + ",");
		sb.append("p_user_id=" + p_user_id + ",");
		sb.append("add_time=" + add_time + ",");
		sb.append("add_ip=" + add_ip);
		
		sb.append("]");
		return sb.toString();
	}
	
	/**
	 * Binds CommonJson to WeiboPraise.class and returns its data object.
	 */
	public static WeiboPraise getWeiboPraise(String json){
		CommonJson<WeiboPraise> result = CommonJson.fromJson(json, WeiboPraise.class);
		return result.getData();

	}
}
