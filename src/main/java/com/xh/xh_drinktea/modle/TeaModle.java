/*
 * Plain data holder for a tea entry: string fields for identity, display, price, score, count and
 * a collection flag, filled and read through setters and getters. There is no parsing or
 * validation, so every value, numbers included, is kept and returned as text, and an unset field
 * reads back as null.
 */
package com.xh.xh_drinktea.modle;

public class TeaModle {
	private String id, name, logo, description, price, original_price, unit, score, count, is_tea_collection;

	public String getCount() {
		return count;
	}

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

	public String getIs_tea_collection() {
		return is_tea_collection;
	}

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getOriginal_price() {
		return original_price;
	}

	public String getPrice() {
		return price;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOriginal_price(String original_price) {
		this.original_price = original_price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
