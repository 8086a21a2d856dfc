/*
 * Holds one blacklist entry pairing user_id with touch_id, plus the add time and IP, all as
 * Strings. getWeiboBlacklist parses a response string through CommonJson and returns its data
 * payload.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

public class WeiboBlacklist {
	//WeiboBlacklist 屏蔽
	private String id;
	private String user_id;
	/**
	 * Stored as given, with no check against user_id.
	 */
	private String touch_id;
	private String add_time;
	private String add_ip;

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
	public void setTouch_id(String touch_id){
			this.touch_id=touch_id;
	}
	public String getTouch_id(){
			return this.touch_id;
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


		@Override
		public String toString() {
				return "WeiboBlacklist [id=" + id + ",user_id=" + user_id + ",touch_id=" + touch_id + ",add_time=" + add_time + ",add_ip=" + add_ip + "]";
		}


    public static WeiboBlacklist getWeiboBlacklist(String str){
        return CommonJson.fromJson(str,WeiboBlacklist.class).getData();
    }

}
