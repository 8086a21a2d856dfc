/*
 * Holds one private-letter record naming two users, user_id_one and user_id_two, with a type,
 * creation and last times, and a del_log value. It parses a single-object response into it via
 * CommonJson. All eight fields are Strings passed through unchanged. Nothing here orders the two
 * user ids or reads type or del_log.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

public class WeiboPrivateLetter {
	public void setId(String id){
		this.id=id;
	}
	public String getId(){
		return this.id;
	}
	
	public void setUser_id_one(String user_id_one){
		this.user_id_one=user_id_one;
	}
	public String getUser_id_one(){
		return this.user_id_one;
	}
	
	public void setUser_id_two(String user_id_two){
		this.user_id_two=user_id_two;
	}
	public String getUser_id_two(){
		return this.user_id_two;
	}
	
	public void setType(String type){
		this.type=type;
	}
	public String getType(){
		return this.type;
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
	
	/**
	 * Separate from add_time; no code in this class updates it when add_time or any other field
	 * changes.
	 */
	public void setLast_time(String last_time){
		this.last_time=last_time;
	}
	public String getLast_time(){
		return this.last_time;
	}
	
	/**
	 * Stored and returned as given; this class does not read or interpret del_log.
	 */
	public void setDel_log(String del_log){
		this.del_log=del_log;
	}
	public String getDel_log(){
		return this.del_log;
	}
	
	private String id;
	private String user_id_one;
	private String user_id_two;
	private String type;
	private String add_time;
	private String add_ip;
	private String last_time;
	private String del_log;
	
	public String toString() { 
		
		// Builds "WeiboPrivateLetter [id=..,user_id_one=..,...,del_log=..]" with comma separators
		// and no trailing comma, like the other StringBuffer-based beans.
		StringBuffer sb = new StringBuffer();
		sb.append("WeiboPrivateLetter [");
		sb.append("id=" + id + ",");
		sb.append("user_id_one=" + user_id_one + ",");
		sb.append("user_id_two=" + user_id_two + ",");
		sb.append("type=" + type + ",");
		sb.append("add_time=" + add_time + ",");
		sb.append("add_ip=" + add_ip + ",");
		sb.append("last_time=" + last_time + ",");
		sb.append("del_log=" + del_log);
		
		sb.append("]");
		return sb.toString();
	}
	
	/**
	 * Single-object parse: CommonJson bound to WeiboPrivateLetter.class, returning its data.
	 */
	public static WeiboPrivateLetter getWeiboPrivateLetter(String json){
		CommonJson<WeiboPrivateLetter> result = CommonJson.fromJson(json, WeiboPrivateLetter.class);
		return result.getData();

	}
}
