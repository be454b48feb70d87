/*
 * Data holder for one published entry with string fields and a nested UserModle; user is the only
 * member that is not a String.
 */
package com.xh.xh_drinktea.modle;

import java.io.Serializable;

/**
 * Being Serializable lets instances be written with Java serialization, for example as an Intent
 * extra; that succeeds only if user is null or UserModle is itself serializable.
 */
public class PublishedTeaHouseModle implements Serializable {
	private String id, title, time, count, stars_level, description, budget, tel, address, remark;
	private UserModle user;

	public String getAddress() {
		return address;
	}

	public String getBudget() {
		return budget;
	}

	public String getCount() {
		return count;
	}

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

	public String getStars_level() {
		return stars_level;
	}

	public String getTel() {
		return tel;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * May return null; unlike the lazy getters in other models, nothing creates a default user.
	 */
	public UserModle getUser() {
		return user;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBudget(String budget) {
		this.budget = budget;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStars_level(String stars_level) {
		this.stars_level = stars_level;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUser(UserModle user) {
		this.user = user;
	}
}
