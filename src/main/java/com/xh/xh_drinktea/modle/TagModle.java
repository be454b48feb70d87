/*
 * Plain data holder of a tag's id, name and count, all strings; count is text, so any arithmetic
 * on it needs parsing.
 */
package com.xh.xh_drinktea.modle;

public class TagModle {
	private String id, name, count;

	public String getCount() {
		return count;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
