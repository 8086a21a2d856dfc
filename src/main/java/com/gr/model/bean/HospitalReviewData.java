/*
 * Wraps a review count and a list of HospitalReview entries for a hospital, filled either through
 * the constructors or by getHospitalReviewData parsing a response.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

import java.util.List;

/**
 * 医院详情-最新点评
 */
public class HospitalReviewData {
	private String count;
	private List<HospitalReview> list;

	/**
	 * Keeps the given list reference itself, so later changes to that list show through getList.
	 */
	public HospitalReviewData(String count, List<HospitalReview> list) {
		super();
		this.count = count;
		this.list = list;
	}

	/**
	 * Leaves both fields null.
	 */
	public HospitalReviewData() {

	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public List<HospitalReview> getList() {
		return list;
	}

	public void setList(List<HospitalReview> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		// The list is rendered through its own toString, so entries print however HospitalReview
		// formats itself.
		return "HospitalReviewData [count=" + count + ", list=" + list + "]";
	}

	public static HospitalReviewData getHospitalReviewData(String data) {

		return CommonJson.fromJson(data, HospitalReviewData.class).getData();
	}
}
