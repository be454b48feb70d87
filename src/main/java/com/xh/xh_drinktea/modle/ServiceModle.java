/*
 * Holds one service's name and showlogo as strings, with plain accessors.
 */
package com.xh.xh_drinktea.modle;

public class ServiceModle {
	private String name;
	private String showlogo;

	public String getName() {
		return name;
	}

	public String getShowlogo() {
		return showlogo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShowlogo(String showlogo) {
		this.showlogo = showlogo;
	}

}
