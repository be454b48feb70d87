/*
 * Holds one city's id, city_name and mLetter as strings. Getters and setters store and return
 * values unchanged, with no validation.
 */
package com.xh.xh_drinktea.modle;

/**
 * 返回城市列表
 */
public class CityModle {

	private String city_name;
	private String id;
	private String mLetter;

	public String getCity_name() {
		return city_name;
	}

	public String getId() {
		return id;
	}

	public String getmLetter() {
		return mLetter;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setmLetter(String mLetter) {
		this.mLetter = mLetter;
	}

}
