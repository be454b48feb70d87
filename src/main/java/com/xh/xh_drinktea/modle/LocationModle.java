/*
 * Pairs a city name with its letter as strings, with plain getters and setters.
 */
package com.xh.xh_drinktea.modle;

public class LocationModle {
	public String getmCityName() {
		return mCityName;
	}

	public String getmLetter() {
		return mLetter;
	}

	public void setmCityName(String mCityName) {
		this.mCityName = mCityName;
	}

	public void setmLetter(String mLetter) {
		this.mLetter = mLetter;
	}

	private String mCityName;

	private String mLetter;
}
