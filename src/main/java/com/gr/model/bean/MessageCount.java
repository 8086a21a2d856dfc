/*
 * Holds three counters as strings (reviews, forwards, praise), filled through the constructors or
 * by getMessageCount parsing a response.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

public class MessageCount {
	private String review_times;
	private String forwarding_times;
	private String praise_times;

	/**
	 * Stores the three counts in the order given; swapping arguments silently mislabels them,
	 * since all three are Strings.
	 */
	public MessageCount(String review_times, String forwarding_times,
			String praise_times) {
		super();
		this.review_times = review_times;
		this.forwarding_times = forwarding_times;
		this.praise_times = praise_times;
	}

	/**
	 * Leaves all three counts null.
	 */
	public MessageCount() {
		super();
	}

	public String getReview_times() {
		return review_times;
	}

	public void setReview_times(String review_times) {
		this.review_times = review_times;
	}

	public String getForwarding_times() {
		return forwarding_times;
	}

	public void setForwarding_times(String forwarding_times) {
		this.forwarding_times = forwarding_times;
	}

	public String getPraise_times() {
		return praise_times;
	}

	public void setPraise_times(String praise_times) {
		this.praise_times = praise_times;
	}

	@Override
	public String toString() {
		// Null counts print as the text "null".
		return "MessageCount [review_times=" + review_times
				+ ", forwarding_times=" + forwarding_times + ", praise_times="
				+ praise_times + "]";
	}
	/**
	 * Unwraps the data payload from CommonJson's parse; parse errors propagate.
	 */
	public static MessageCount getMessageCount(String data) {		
		return CommonJson.fromJson(data, MessageCount.class).getData();
	}
}
