/*
 * Holds a user's uid, name and logo as strings. It implements Serializable, so the object can be
 * written into an Intent or Bundle as a Serializable extra.
 */
package com.xh.xh_drinktea.modle;

import java.io.Serializable;

public class UserModle implements Serializable {
	private String uid, name, logo;

	public String getLogo() {
		return logo;
	}

	public String getName() {
		return name;
	}

	public String getUid() {
		return uid;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
