/*
 * Plain data holder for one room entry: name, description, logo, and current and original price,
 * all kept as strings.
 */
package com.xh.xh_drinktea.modle;

public class RoomModle {
	/**
	 * Both prices are text and no check relates them, so a caller comparing them must parse them
	 * first.
	 */
	private String name, description, original_price, price, logo;

	public String getDescription() {
		return description;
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
}
