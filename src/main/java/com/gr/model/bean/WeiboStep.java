/*
 * Describes one 踩 record that links a user, a 微博 and that 微博's original author, plus add_time and
 * add_ip, all stored as strings. Besides the setters, getWeiboStep builds an instance by parsing a
 * response string through CommonJson.fromJson and returning its data object. toString prints every
 * field.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

/**
 * 踩微博
 *
 */
public class WeiboStep {
	 
	private String id; //微博踩主键ID
	
	private String user_id; //用户ID
	
	private String message_id; //微博ID
	
	/**
	 * user_id and p_user_id are separate fields, so a single record can name two different users.
	 */
	private String p_user_id; //原创用户ID
	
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
 
	public void setMessage_id(String message_id){
		this.message_id = message_id;
	}
	
	public String getMessage_id(){
		return this.message_id;
	}
 
	public void setP_user_id(String p_user_id){
		this.p_user_id = p_user_id;
	}
	
	public String getP_user_id(){
		return this.p_user_id;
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
		return "WeiboStep [id="+id+",user_id="+user_id+",message_id="+message_id+",p_user_id="+p_user_id+",add_time="+add_time+",add_ip="+add_ip+"]";
	}

	/**
	 * Single-object parse: the response must carry one 踩 record, not a list of them.
	 */
	public static WeiboStep getWeiboStep(String result) {
		CommonJson<WeiboStep> commonJson = CommonJson.fromJson(result, WeiboStep.class);
		return commonJson.getData();
	}
}
