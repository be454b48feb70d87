/*
 * Holds one province's id and province_name as strings, with plain accessors. toString prints both
 * fields for debugging.
 */
package com.xh.xh_drinktea.modle;

/**
 * 返回省列表
 */
public class ProvinceModle {
	private String id;
	private String province_name;

	public String getId() {
		return id;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	@Override
	public String toString() {
		return "ProvinceModle [id=" + id + ", province_name=" + province_name
				+ "]";
	}

}
