/*
 * Holds one tea house found in a search: name, address, logo, score, average_price, comment_count,
 * id and the coordinates. Only plain accessors and a debug toString sit on top of the fields.
 */
package com.xh.xh_drinktea.modle;

public class FindTeaHouseModle {
	/**
	 * Every field is a String, including latitude, longitude, the price, the score and the count.
	 * Callers must parse these themselves and handle null or non-numeric text.
	 */
	private String address, average_price, comment_count, id, latitude, logo,
			longitude, name, score;

	/**
	 * 获取地址
	 * 
	 * @return String 地址
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * 获取平均价格
	 * 
	 * @return String 平均价格
	 */
	public String getAverage_price() {
		return average_price;
	}

	public String getComment_count() {
		return comment_count;
	}

	public String getId() {
		return id;
	}

	public String getLatitude() {
		return latitude;
	}

	/**
	 * 获取Logo地址
	 * 
	 * @return logo地址
	 */
	public String getLogo() {
		return logo;
	}

	/**
	 * 获取经度
	 * 
	 * @return longitude 经度
	 */
	public String getLongitude() {
		return longitude;
	}

	/**
	 * 获取茶楼名称
	 * 
	 * @return 名称
	 */
	public String getName() {
		return name;
	}

	/**
	 * 获取评分
	 * 
	 * @return score 评分
	 */
	public String getScore() {
		return score;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAverage_price(String average_price) {
		this.average_price = average_price;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setScore(String score) {
		this.score = score;
	}

	/**
	 * Lists every field except id, so two entries that differ only by id print the same.
	 */
	@Override
	public String toString() {
		return "FindTeaHouseModle [logo=" + logo + ", name=" + name + ", score="
				+ score + ", longitude=" + longitude + ", latitude="
				+ latitude + ", average_price=" + average_price + ", address="
				+ address + ", comment_count=" + comment_count + "]";
	}
}
