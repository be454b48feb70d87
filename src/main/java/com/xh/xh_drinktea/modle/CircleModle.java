/*
 * Plain id and name pair held as strings, both null until set.
 */
package com.xh.xh_drinktea.modle;

public class CircleModle {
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
