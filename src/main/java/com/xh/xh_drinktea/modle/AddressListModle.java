/*
 * Plain data holder for one address entry; fields start null and change only through the setters.
 */
package com.xh.xh_drinktea.modle;

public class AddressListModle {
	/**
	 * Every field, is_default included, is stored as text, and this class gives is_default no
	 * meaning of its own.
	 */
	private String id, username, tel, address, province, city, district, street, zip, is_default;

	public String getAddress() {
		return address;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getId() {
		return id;
	}

	/**
	 * Returns the raw string, or null if it was never set.
	 */
	public String getIs_default() {
		return is_default;
	}

	public String getProvince() {
		return province;
	}

	public String getTel() {
		return tel;
	}

	public String getUsername() {
		return username;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIs_default(String is_default) {
		this.is_default = is_default;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}
}
