/*
 * Carries one attention record between user_id and att_user_id, plus when and from which IP it was
 * added, all as Strings. getWeiboAttention turns a response string into one instance through
 * CommonJson.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

public class WeiboAttention {
	//WeiboAttention 微博关注表
	private String id;
	private String user_id;
	/**
	 * Stored as given. Nothing here checks that att_user_id differs from user_id.
	 */
	private String att_user_id;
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
	public void setAtt_user_id(String att_user_id){
			this.att_user_id=att_user_id;
	}
	public String getAtt_user_id(){
			return this.att_user_id;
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
				return "WeiboAttention [id=" + id + ",user_id=" + user_id + ",att_user_id=" + att_user_id + ",add_time=" + add_time + ",add_ip=" + add_ip + "]";
		}


    public static WeiboAttention getWeiboAttention(String str){
        return CommonJson.fromJson(str,WeiboAttention.class).getData();
    }

}
