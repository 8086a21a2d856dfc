/*
 * Holds one skin record of six string fields, including a background and an rgb value, tied to a
 * user_id. getWeiboSkin builds an instance by parsing response text through CommonJson.fromJson
 * and returning the wrapper's data. Every value, add_time included, stays a string exactly as
 * received.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

public class WeiboSkin {
	 
	private String id; 
	
	private String user_id; 
	
	private String background; 
	
	private String rgb; 
	
	private String add_time; 
	
	private String add_ip; 
 
	public void setId(String id){
		this.id = id;
	}
	
	public String getId(){
		return this.id;
	}
 
	public void setUser_id(String user_id){
		this.user_id = user_id;
	}
	
	public String getUser_id(){
		return this.user_id;
	}
 
	public void setBackground(String background){
		this.background = background;
	}
	
	public String getBackground(){
		return this.background;
	}
 
	public void setRgb(String rgb){
		this.rgb = rgb;
	}
	
	public String getRgb(){
		return this.rgb;
	}
 
	public void setAdd_time(String add_time){
		this.add_time = add_time;
	}
	
	public String getAdd_time(){
		return this.add_time;
	}
 
	public void setAdd_ip(String add_ip){
		this.add_ip = add_ip;
	}
	
	public String getAdd_ip(){
		return this.add_ip;
	}
	
	public String toString(){
		return "WeiboSkin [id="+id+",user_id="+user_id+",background="+background+",rgb="+rgb+",add_time="+add_time+",add_ip="+add_ip+"]";
	}
	 
	/**
	 * Parses a single object, not a list, and hands back only the data part of the CommonJson
	 * wrapper.
	 */
	public static WeiboSkin getWeiboSkin(String result) {
		CommonJson<WeiboSkin> commonJson = CommonJson.fromJson(result, WeiboSkin.class);
		return commonJson.getData();
	}
}
