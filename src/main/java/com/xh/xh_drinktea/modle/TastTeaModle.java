/*
 * Plain data holder for one tea item: a set of string fields plus a list of image strings, each
 * reached through its getter or setter, with no logic of its own. Every value, including price,
 * score and the counts, is kept as text exactly as set, so any arithmetic or formatting is left to
 * the caller. A field that was never set reads back as null.
 */
package com.xh.xh_drinktea.modle;

import java.util.List;

public class TastTeaModle {
	/**
	 * All fields start as null. Numeric-looking values such as price or sales_count stay strings,
	 * so "12.50" and "12.5" are different values here.
	 */
	private String id, logo, name, score, price, original_price, original_place, description, type_id, type_name, unit, sales_count, comment_count;
	private List<String> image_list;

	public String getComment_count() {
		return comment_count;
	}

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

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

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The setter stores the caller's list itself, not a copy, so later changes to that list also
	 * show through getImage_list.
	 */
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
