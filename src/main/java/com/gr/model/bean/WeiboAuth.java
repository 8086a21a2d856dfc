/*
 * Holds one record for a user made up of an auth type, info text, a validation flag, and when and
 * from which IP it was added, all as Strings. It implements Serializable, so instances can go
 * through Java serialization. getWeiboAuth fills one from a response string through CommonJson.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

import java.io.Serializable;

//微吧管理员数据
public class WeiboAuth implements Serializable {
	private String id;
	private String user_id;
	private String auth_type;
	private String auth_info;
	/**
	 * is_validate is a raw String that this class does not interpret, so callers compare its text
	 * themselves.
	 */
	private String is_validate;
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
	public void setAuth_type(String auth_type){
			this.auth_type=auth_type;
	}
	public String getAuth_type(){
			return this.auth_type;
	}
	public void setAuth_info(String auth_info){
			this.auth_info=auth_info;
	}
	public String getAuth_info(){
			return this.auth_info;
	}
	public void setIs_validate(String is_validate){
			this.is_validate=is_validate;
	}
	public String getIs_validate(){
			return this.is_validate;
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
				return "WeiboAuth [id=" + id + ",user_id=" + user_id + ",auth_type=" + auth_type + ",auth_info=" + auth_info + ",is_validate=" + is_validate + ",add_time=" + add_time + ",add_ip=" + add_ip + "]";
		}


    /**
     * Returns whatever data payload CommonJson produces for this class, with no checks added here.
     */
    public static WeiboAuth getWeiboAuth(String str){
        return CommonJson.fromJson(str,WeiboAuth.class).getData();
    }

}
