/*
 * Holds the details of one tea house: text fields for contact, rating, location and price, plus
 * lists of teas, rooms, tags, services and image strings, all filled through setters and read
 * through getters. The list getters create an empty ArrayList and store it the first time they
 * find the field null. Callers can therefore iterate over the result, or add to it, without a null
 * check. The scalar getters return null until their setter runs. Score, coordinates, average price
 * and comment count stay as text and are never parsed here.
 */
package com.xh.xh_drinktea.modle;

import java.util.ArrayList;
import java.util.List;

public class TeaHouseDetailModle {
	private String logo;
	private String name;
	private String phone;
	/**
	 * Kept as a string like the other numeric-looking fields; any arithmetic or sorting on it
	 * needs parsing by the caller.
	 */
	private String score;
	private String longitude;
	private String latitude;
	private String average_price;
	private String address;
	private String comment_count; 
	private List<String> image_list;
	private String info;
	private List<TeaModle> tea_list;
	private List<RoomModle> room_list;
	private List<TagModle> tag_list;
	private List<ServiceModle> service_list;
	
	public String getAddress() {
		return address;
	}
	public String getAverage_price() {
		return average_price;
	}
	public String getComment_count() {
		return comment_count;
	}
	/**
	 * The first read with no list set stores a new empty list, so later calls return that same
	 * instance and items added to it stay in this object.
	 */
	public List<String> getImage_list() {
		if(image_list == null){
			image_list = new ArrayList<String>();
		}
		return image_list;
	}
	
	
	public String getInfo() {
		return info;
	}
	public String getLatitude() {
		return latitude;
	}
	public String getLogo() {
		return logo;
	}
	public String getLongitude() {
		return longitude;
	}
	public String getName() {
		return name;
	}
	public String getPhone() {
		return phone;
	}
	/**
	 * Same lazy creation as getImage_list, so every list getter in this class returns non-null.
	 */
	public List<RoomModle> getRoom_list() {
		if(room_list == null){
			room_list = new ArrayList<RoomModle>();
		}
		return room_list;
	}
	public String getScore() {
		return score;
	}
	public List<ServiceModle> getService_list() {
		if(service_list == null){
			service_list = new ArrayList<ServiceModle>();
		}
		return service_list;
	}
	public List<TagModle> getTag_list() {
		if(tag_list == null){
			tag_list = new ArrayList<TagModle>();
		}
		return tag_list;
	}
	public List<TeaModle> getTea_list() {
		if(tea_list == null){
			tea_list = new ArrayList<TeaModle>();
		}
		return tea_list;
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
	/**
	 * Stores the given reference as is. Passing null makes the next getImage_list call create a
	 * fresh empty list.
	 */
	public void setImage_list(List<String> image_list) {
		this.image_list = image_list;
	}
	public void setInfo(String info) {
		this.info = info;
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
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setRoom_list(List<RoomModle> room_list) {
		this.room_list = room_list;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setService_list(List<ServiceModle> service_list) {
		this.service_list = service_list;
	}
	public void setTag_list(List<TagModle> tag_list) {
		this.tag_list = tag_list;
	}
	public void setTea_list(List<TeaModle> tea_list) {
		this.tea_list = tea_list;
	}
	/**
	 * Reads the fields directly rather than through the lazy getters, so an unset list prints as
	 * null. The info field is not included in the output.
	 */
	@Override
	public String toString() {
		return "TeaHouseDetailModle [logo=" + logo + ", name=" + name
				+ ", phone=" + phone + ", score=" + score + ", longitude="
				+ longitude + ", latitude=" + latitude + ", average_price="
				+ average_price + ", address=" + address + ", comment_count="
				+ comment_count + ", image_list=" + image_list 
				+ ", tea_list=" + tea_list + ", room_list="
				+ room_list + ", service_list=" + service_list
				+ ", tag_list=" + tag_list + "]";
	}

	
	
	
	
	
}
