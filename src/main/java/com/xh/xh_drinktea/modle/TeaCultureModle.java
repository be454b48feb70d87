/*
 * Holds one tea-culture entry: create_time, info, name and pic_add as strings, with plain getters
 * and setters.
 */
package com.xh.xh_drinktea.modle;

public class TeaCultureModle {
	private String create_time, info, name, pic_add;

	public String getCreate_time() {
		return create_time;
	}

	public String getInfo() {
		return info;
	}

	public String getName() {
		return name;
	}

	public String getPic_add() {
		return pic_add;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPic_add(String pic_add) {
		this.pic_add = pic_add;
	}

}
