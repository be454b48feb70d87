/*
 * Holds one tea order: the item list, delivery address, total price, order number and remark. The
 * item list and address getters create and keep an empty object on the first read when the field
 * is null, so callers can fill them in place. The string fields stay null until set.
 */
package com.xh.xh_drinktea.modle;

import java.util.ArrayList;
import java.util.List;

public class TeaOrderInfoModle {

	private List<OrderTeaListModle> merchandise_list;
	private AddressListModle address_info;
	/**
	 * Stored as text and not computed from merchandise_list; the caller is responsible for keeping
	 * the two consistent.
	 */
	private String sum_price;
	private String order_num; 
	private String re_mark;
	
	public AddressListModle getAddress_info() {
		// A new empty AddressListModle is stored rather than just returned, so edits made to the
		// result persist in this order.
		if(address_info == null){
			address_info = new AddressListModle();
		}
		return address_info;
	}

	public List<OrderTeaListModle> getMerchandise_list() {
		if(merchandise_list == null){
			merchandise_list = new ArrayList<OrderTeaListModle>();
		}
		return merchandise_list;
	}
	
	public String getOrder_num() {
		return order_num;
	}

	public String getRe_mark() {
		return re_mark;
	}

	public String getSum_price() {
		return sum_price;
	}

	public void setAddress_info(AddressListModle address_info) {
		this.address_info = address_info;
	}

	public void setMerchandise_list(List<OrderTeaListModle> merchandise_list) {
		this.merchandise_list = merchandise_list;
	}

	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}

	public void setRe_mark(String re_mark) {
		this.re_mark = re_mark;
	}
	
	public void setSum_price(String sum_price) {
		this.sum_price = sum_price;
	}
}
