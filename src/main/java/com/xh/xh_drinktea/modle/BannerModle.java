/*
 * Holds one banner's id, jump_param, pic_add and url as strings, with plain getters and setters
 * and no checks.
 */
package com.xh.xh_drinktea.modle;

public class BannerModle {
	private String id,jump_param,pic_add,url;
	public String getId() {
		return id;
	}
	public String getJump_param() {
		return jump_param;
	}
	public String getPic_add() {
		return pic_add;
	}
	public String getUrl() {
		return url;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setJump_param(String jump_param) {
		this.jump_param = jump_param;
	}
	public void setPic_add(String pic_add) {
		this.pic_add = pic_add;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
