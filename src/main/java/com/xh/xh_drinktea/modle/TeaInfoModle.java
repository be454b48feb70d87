/*
 * Holds the description of one tea item, with plain getters and setters. Everything is a string
 * except the image list. Unlike the tea house model, getImage_list returns the field exactly as
 * stored, so it is null until setImage_list is called and callers must check for that. Price,
 * original price, sales count, score and comment count stay as text for the caller to parse.
 */
package com.xh.xh_drinktea.modle;

import java.util.List;

public class TeaInfoModle {
	private String description;
	private List<String> image_list;
	private String logo;
	private String name;
	private String original_place;
	/**
	 * Stored independently of original_price; nothing in this class relates or compares the two
	 * values.
	 */
	private String price;
	private String sales_count;
	private String score;
	/**
	 * type_id and type_name are separate strings that are set one at a time, so nothing here keeps
	 * them consistent with each other.
	 */
	private String type_id;
	private String type_name;
	private String unit;
	private String comment_count; 
	private String original_price;
	
	public String getComment_count() {
		return comment_count;
	}
	
	public String getDescription() {
		return description;
	}
	/**
	 * No lazy creation here: this returns null when no list was set.
	 */
	public List<String> getImage_list() {
		return image_list;
	}
	
	
	public String getLogo() {
		return logo;
	}
	public String getName() {
		return name;
	}
	public String getOriginal_place() {
		return original_place;
	}
	
	public String getOriginal_price() {
		return original_price;
	}

	public String getPrice() {
		return price;
	}
	
	public String getSales_count() {
		return sales_count;
	}
	public String getScore() {
		return score;
	}
	public String getType_id() {
		return type_id;
	}
	public String getType_name() {
		return type_name;
	}
	public String getUnit() {
		return unit;
	}
	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}
	public void setDescription(String description) {
		this.description = description;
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
	public void setOriginal_place(String original_place) {
		this.original_place = original_place;
	}

	public void setOriginal_price(String original_price) {
		this.original_price = original_price;
	}

	
	public void setPrice(String price) {
		this.price = price;
	}
	public void setSales_count(String sales_count) {
		this.sales_count = sales_count;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setType_id(String type_id) {
		this.type_id = type_id;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	
}
