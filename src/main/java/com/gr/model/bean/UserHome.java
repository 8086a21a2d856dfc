package com.gr.model.bean;

import com.gr.gson.CommonJson;

import java.io.Serializable;

/**
 * Counts for a user's home page. weibo, funs and follow must hold integer text, because their
 * getters parse them.
 */
public class UserHome  implements Serializable{
	private String avatar;
	private String nickname;
	private String weibo;
	private String funs;
	private String follow;
	private String my_weibo;
	private String my_image;
	private String my_class;



	public UserHome(){}


	public UserHome(String avatar, String nickname, String weibo, String funs, String follow, String my_weibo, String my_image, String my_class) {
		super();
		this.avatar = avatar;
		this.nickname = nickname;
		this.weibo = weibo;
		this.funs = funs;
		this.follow = follow;
		this.my_weibo = my_weibo;
		this.my_image = my_image;
		this.my_class = my_class;
	}
	public String getAvatar() {
		return avatar;
	}



	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}



	public String getNickname() {
		return nickname;
	}



	public void setNickname(String nickname) {
		this.nickname = nickname;
	}



	/**
	 * Parses weibo with Integer.parseInt, so null or non-numeric text throws
	 * NumberFormatException. Values above 10000 are shown in units of 万 using integer division:
	 * 25000 becomes "2万" and 19999 becomes "1万", while 10000 itself stays "10000". The stored
	 * field keeps the number, so the formatting is the same on every call.
	 */
	public String getWeibo() {
		int data = Integer.parseInt(weibo);
		if(data>10000){
			return data/10000 + "万";
		}
		return weibo;
	}



	public void setWeibo(String weibo) {
		this.weibo = weibo;
	}



	/**
	 * Same parsing and 万 formatting as getWeibo; funs keeps the number.
	 */
	public String getFuns() {
		int data = Integer.parseInt(funs);
		if(data>10000){
			return data/10000 + "万";
		}
		return funs;
	}



	public void setFuns(String funs) {
		this.funs = funs;
	}


	/**
	 * Same parsing and 万 formatting as getWeibo; follow keeps the number.
	 */
	public String getFollow() {
		int data = Integer.parseInt(follow);
		if(data>10000){
			return data/10000 + "万";
		}
		return follow;
	}


	public void setFollow(String follow) {
		this.follow = follow;
	}



	public String getMy_weibo() {
		return my_weibo;
	}



	public void setMy_weibo(String my_weibo) {
		this.my_weibo = my_weibo;
	}



	public String getMy_image() {
		return my_image;
	}



	public void setMy_image(String my_image) {
		this.my_image = my_image;
	}



	public String getMy_class() {
		return my_class;
	}



	public void setMy_class(String my_class) {
		this.my_class = my_class;
	}



	@Override
	public String toString() {
		return "UserHome [avatar=" + avatar + ", nickname=" + nickname
				+ ", weibo=" + weibo + ", funs=" + funs + ", follow=" + follow
				+ ", my_weibo=" + my_weibo + ", my_image=" + my_image
				+ ", my_class=" + my_class + "]";
	}

	public static UserHome getUserHome(String str) {
		return CommonJson.fromJson(str, UserHome.class).getData();
	}



}
