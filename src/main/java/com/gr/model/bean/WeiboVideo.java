/*
 * Holds one video record tied to a user and a 微博: a thumbnail, a link, a state, and add_time and
 * add_ip, all as strings. getWeiboVideo turns a response string into one instance through
 * CommonJson.fromJson and returns the wrapper's data. toString prints all eight fields.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

/**
 * 视频表
 *
 */
public class WeiboVideo {
	 
	private String id; //主键ID
	
	private String user_id; //作者ID
	
	private String message_id; //微博ID
	
	private String video_img; //视频缩略图
	
	private String link; //视频地址
	
	/**
	 * Stored as raw text, and this class gives its values no meaning, so any check against it
	 * happens in calling code.
	 */
	private String state; //状态
	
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
 
	public void setVideo_img(String video_img){
		this.video_img = video_img;
	}
	
	public String getVideo_img(){
		return this.video_img;
	}
 
	public void setLink(String link){
		this.link = link;
	}
	
	public String getLink(){
		return this.link;
	}
 
	public void setState(String state){
		this.state = state;
	}
	
	public String getState(){
		return this.state;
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
		return "WeiboVideo [id="+id+",user_id="+user_id+",message_id="+message_id+",video_img="+video_img+",link="+link+",state="+state+",add_time="+add_time+",add_ip="+add_ip+"]";
	}
	 
	/**
	 * Returns a single WeiboVideo; a response with several videos would need a list parser such as
	 * CommonJson4List.
	 */
	public static WeiboVideo getWeiboVideo(String result) {
		CommonJson<WeiboVideo> commonJson = CommonJson.fromJson(result, WeiboVideo.class);
		return commonJson.getData();
	}
}
