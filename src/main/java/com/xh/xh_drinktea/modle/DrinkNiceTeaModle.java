/*
 * Data for one drink-tea item: text fields plus a restaurant, which DrinkAdapter reads for the
 * image, address, price and services.
 */
package com.xh.xh_drinktea.modle;

public class DrinkNiceTeaModle {
	private String id, title, content, start_time, end_time, tel;
	private RestaurantModle restaurant;

	public String getContent() {
		return content;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getId() {
		return id;
	}

	/**
	 * Lazily creates and keeps an empty RestaurantModle, so this never returns null and changes to
	 * the returned object persist; after setRestaurant(null), the next call creates a fresh empty
	 * one.
	 */
	public RestaurantModle getRestaurant() {
		if (restaurant == null) {
			restaurant = new RestaurantModle();
		}
		return restaurant;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getTel() {
		return tel;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRestaurant(RestaurantModle restaurant) {
		this.restaurant = restaurant;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
