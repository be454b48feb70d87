/*
 * Holds one restaurant: id, address, average_price, name, score and logo as strings, plus a list
 * of image strings and a list of ServiceModle entries.
 */
package com.xh.xh_drinktea.modle;

import java.util.ArrayList;
import java.util.List;

public class RestaurantModle {
	private String id, address, average_price, name, score, logo;
	private List<String> image_list;
	private List<ServiceModle> service_list;

	public String getAddress() {
		return address;
	}

	public String getAverage_price() {
		return average_price;
	}

	public String getId() {
		return id;
	}

	/**
	 * Never returns null. A missing image list becomes an empty ArrayList kept in the field, so
	 * later additions through the result are kept.
	 */
	public List<String> getImage_list() {
		if (image_list == null) {
			image_list = new ArrayList<String>();
		}
		return image_list;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getScore() {
		return score;
	}

	/**
	 * Uses the same lazy rule for services: null becomes a stored empty list, so callers can
	 * iterate or add without a null check.
	 */
	public List<ServiceModle> getService_list() {
		if (service_list == null) {
			service_list = new ArrayList<ServiceModle>();
		}
		return service_list;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAverage_price(String average_price) {
		this.average_price = average_price;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImage_list(List<String> image_list) {
		this.image_list = image_list;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setService_list(List<ServiceModle> service_list) {
		this.service_list = service_list;
	}

}
