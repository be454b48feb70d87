/*
 * Simple id and name pair for a tea category, both kept as strings.
 */
package com.xh.xh_drinktea.modle;

public class TeaTypeModle {
	private String id, name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
