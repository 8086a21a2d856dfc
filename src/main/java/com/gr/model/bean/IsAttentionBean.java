/*
 * Holds a single attention flag as a string, which getIsAttention takes from the data payload of
 * CommonJson's parse of a response.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

public class IsAttentionBean {
	private String isAtt;

	public String getIsAtt() {
		return isAtt;
	}

	public void setIsAtt(String isAtt) {
		this.isAtt = isAtt;
	}

	public static IsAttentionBean getIsAttention(String data){	
		return CommonJson.fromJson(data, IsAttentionBean.class).getData();
	}
}
