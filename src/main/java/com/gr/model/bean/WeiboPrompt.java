/*
 * Carries nine string fields for one record: an id, a user_id and seven *_times values. The static
 * getWeiboPrompt builds an instance from a server response rather than by hand. It passes the raw
 * response text to CommonJson.fromJson with this class as the target type and returns the object
 * that the wrapper's getData holds. The accessors only store and return the strings, and toString
 * lists every field.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

public class WeiboPrompt {
	 
	private String id; 
	
	private String user_id; 
	
	/**
	 * Like the other *_times fields, this is kept as text, so a caller that needs a number has to
	 * parse it and decide what to do with null or non-numeric values.
	 */
	private String review_times; 
	
	private String attention_times; 
	
	private String favorite_times; 
	
	private String praise_times; 
	
	private String at_times; 
	
	private String step_times; 
	
	private String private_times; 
 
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
 
	public void setReview_times(String review_times){
		this.review_times = review_times;
	}
	
	public String getReview_times(){
		return this.review_times;
	}
 
	public void setAttention_times(String attention_times){
		this.attention_times = attention_times;
	}
	
	public String getAttention_times(){
		return this.attention_times;
	}
 
	public void setFavorite_times(String favorite_times){
		this.favorite_times = favorite_times;
	}
	
	public String getFavorite_times(){
		return this.favorite_times;
	}
 
	public void setPraise_times(String praise_times){
		this.praise_times = praise_times;
	}
	
	public String getPraise_times(){
		return this.praise_times;
	}
 
	public void setAt_times(String at_times){
		this.at_times = at_times;
	}
	
	public String getAt_times(){
		return this.at_times;
	}
 
	public void setStep_times(String step_times){
		this.step_times = step_times;
	}
	
	public String getStep_times(){
		return this.step_times;
	}
 
	public void setPrivate_times(String private_times){
		this.private_times = private_times;
	}
	
	public String getPrivate_times(){
		return this.private_times;
	}
	
	public String toString(){
		// A field that was never set prints as the text null, because string concatenation turns a
		// null reference into "null".
		return "WeiboPrompt [id="+id+",user_id="+user_id+",review_times="+review_times+",attention_times="+attention_times+",favorite_times="+favorite_times+",praise_times="+praise_times+",at_times="+at_times+",step_times="+step_times+",private_times="+private_times+"]";
	}
	 
	/**
	 * Returns the unwrapped WeiboPrompt from the CommonJson envelope, not the envelope itself, so
	 * which fields get filled depends on how CommonJson maps the response onto this class.
	 */
	public static WeiboPrompt getWeiboPrompt(String result) {
		CommonJson<WeiboPrompt> commonJson = CommonJson.fromJson(result, WeiboPrompt.class);
		return commonJson.getData();
	}
}
