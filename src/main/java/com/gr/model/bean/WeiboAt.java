/*
 * Carries one record linking user_id to message_id, with the time and IP it was added, all as
 * Strings. getWeiboAt parses a response string through CommonJson and returns its data payload.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

public class WeiboAt {
	//WeiboAt 提到我的
	private String id;
	private String user_id;
	private String message_id;
	/**
	 * add_time is kept as text, with no format imposed here.
	 */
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
	public void setMessage_id(String message_id){
			this.message_id=message_id;
	}
	public String getMessage_id(){
			return this.message_id;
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
				return "WeiboAt [id=" + id + ",user_id=" + user_id + ",message_id=" + message_id + ",add_time=" + add_time + ",add_ip=" + add_ip + "]";
		}


    public static WeiboAt getWeiboAt(String str){
        return CommonJson.fromJson(str,WeiboAt.class).getData();
    }

}
