/*
 * Plain data holder of string fields and a list of image strings; only the list getter does more
 * than return its field.
 */
package com.xh.xh_drinktea.modle;

import java.util.ArrayList;
import java.util.List;

public class ExpertSiadModle {
	/**
	 * All these fields are Strings that stay null until their setters run; the getters apply no
	 * defaults.
	 */
	private String id, title, info, address, start_time, tel, num, participation, content, professor_name, professor_logo, remark;
	private List<String> image_list;

	public String getAddress() {
		return address;
	}

	public String getContent() {
		return content;
	}

	public String getId() {
		return id;
	}

	/**
	 * Creates and stores an empty ArrayList on first access, so callers can use size() or add()
	 * without a null check, and items they add land in this object's own list.
	 */
	public List<String> getImage_list() {
		if (image_list == null) {
			image_list = new ArrayList<String>();
		}
		return image_list;
	}

	public String getInfo() {
		return info;
	}

	public String getNum() {
		return num;
	}

	public String getParticipation() {
		return participation;
	}

	public String getProfessor_logo() {
		return professor_logo;
	}

	public String getProfessor_name() {
		return professor_name;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getTel() {
		return tel;
	}

	public String getTitle() {
		return title;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * The list is kept as given, not copied; passing null makes the next getImage_list call create
	 * a fresh empty list.
	 */
	public void setImage_list(List<String> image_list) {
		this.image_list = image_list;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public void setParticipation(String participation) {
		this.participation = participation;
	}

	public void setProfessor_logo(String professor_logo) {
		this.professor_logo = professor_logo;
	}

	public void setProfessor_name(String professor_name) {
		this.professor_name = professor_name;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
