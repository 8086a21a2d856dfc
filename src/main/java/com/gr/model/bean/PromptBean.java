/*
 * Holds review and praise counts as strings, taken by getBean from the data payload of
 * CommonJson's parse of a response.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

public class PromptBean {
	private String review_times;// 评论数
	private String praise_times;// 点赞数

	public String getReview_times() {
		return review_times;
	}

	public void setReview_times(String review_times) {
		this.review_times = review_times;
	}

	public String getPraise_times() {
		return praise_times;
	}

	public void setPraise_times(String praise_times) {
		this.praise_times = praise_times;
	}

	/**
	 * Parse errors propagate; a missing payload yields whatever getData returns.
	 */
	public static PromptBean getBean(String data) {
		return CommonJson.fromJson(data, PromptBean.class).getData();
	}
}
