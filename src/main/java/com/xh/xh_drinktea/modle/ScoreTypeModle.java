/*
 * Holds one score type: its fraction and score_name, both as strings.
 */
package com.xh.xh_drinktea.modle;

/**
 * 评分类型表
 */
public class ScoreTypeModle {
	private String fraction;
	private String score_name;

	public String getFraction() {
		return fraction;
	}

	public String getScore_name() {
		return score_name;
	}

	public void setFraction(String fraction) {
		this.fraction = fraction;
	}

	public void setScore_name(String score_name) {
		this.score_name = score_name;
	}
}
