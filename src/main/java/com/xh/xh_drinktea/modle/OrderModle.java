/*
 * Holds one order: status, create_time, id, order_num and sum_price as strings, plus a list of
 * TeaModle items.
 */
package com.xh.xh_drinktea.modle;

import java.util.ArrayList;
import java.util.List;

public class OrderModle {
	private String status,create_time,id,order_num,sum_price;
	private List<TeaModle> merchandise_list;
	public String getCreate_time() {
		return create_time;
	}
	public String getId() {
		return id;
	}
	/**
	 * Never returns null. A missing list is replaced by an empty ArrayList stored in the field, so
	 * items added through the returned list stay on the order.
	 */
	public List<TeaModle> getMerchandise_list() {
		if (merchandise_list==null) {
			merchandise_list=new ArrayList<TeaModle>();
		}
		return merchandise_list;
	}
	public String getOrder_num() {
		return order_num;
	}
	public String getStatus() {
		return status;
	}
	public String getSum_price() {
		return sum_price;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMerchandise_list(List<TeaModle> merchandise_list) {
		this.merchandise_list = merchandise_list;
	}
	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setSum_price(String sum_price) {
		this.sum_price = sum_price;
	}
}
