/*
 * Holds a hospital's rating summary, parsed from a response by getHospitalAppraise. It has sum,
 * max and ser values plus a list of per-item entries, each pairing a con label with its score, all
 * as strings.
 */
package com.gr.model.bean;

import com.gr.gson.CommonJson;

import java.util.List;

/**
 * 医院详情-查口碑评分
 */
public class HospitalAppraiseBean {
	private String sum;
	private String max;
	private String ser;

	public String getSer() {
		return ser;
	}

	public void setSer(String ser) {
		this.ser = ser;
	}

	/**
	 * Declared after the ser accessors; field order has no effect in Java, and each entry pairs a
	 * label with its score string.
	 */
	private java.util.List<ScoreListEntity> score_list;

	public void setSum(String sum) {
		this.sum = sum;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public void setScore_list(java.util.List<ScoreListEntity> score_list) {
		this.score_list = score_list;
	}

	public String getSum() {
		return sum;
	}

	public String getMax() {
		return max;
	}

	public java.util.List<ScoreListEntity> getScore_list() {
		return score_list;
	}

	public static class ScoreListEntity {
		private String con;
		private String score;

		public void setCon(String con) {
			this.con = con;
		}

		public void setScore(String score) {
			this.score = score;
		}

		public String getCon() {
			return con;
		}

		public String getScore() {
			return score;
		}
	}

	/**
	 * Unwraps the data payload from CommonJson's parse of the response; parse errors are not
	 * caught here.
	 */
	public static HospitalAppraiseBean getHospitalAppraise(String data) {

		return CommonJson.fromJson(data, HospitalAppraiseBean.class).getData();
	}
}
