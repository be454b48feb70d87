/*
 * Holds one district's id and district_name as strings, with plain getters and setters and no
 * validation.
 */
package com.xh.xh_drinktea.modle;

/**
 * 返回区域列表
 */
public class DistrictModle {

	private String district_name;
	private String id;

	public String getDistrict_name() {
		return district_name;
	}

	public String getId() {
		return id;
	}

	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}

	public void setId(String id) {
		this.id = id;
	}

}
