/*
 * Holds one line of an order: count, price, sum_price and merchandise_id as strings, plus the
 * TeaModle it refers to.
 */
package com.xh.xh_drinktea.modle;

public class OrderTeaListModle {
 private String count;
 private TeaModle merchandise;
 private String merchandise_id,price,sum_price;
public String getCount() {
	return count;
}
/**
 * Creates and stores an empty TeaModle when none was set, so callers get an object with unset
 * fields instead of null.
 */
public TeaModle getMerchandise() {
	if (merchandise==null) {
		merchandise=new TeaModle();
	}
	return merchandise;
}
public String getMerchandise_id() {
	return merchandise_id;
}
public String getPrice() {
	return price;
}
public String getSum_price() {
	return sum_price;
}
public void setCount(String count) {
	this.count = count;
}
public void setMerchandise(TeaModle merchandise) {
	this.merchandise = merchandise;
}
public void setMerchandise_id(String merchandise_id) {
	this.merchandise_id = merchandise_id;
}
public void setPrice(String price) {
	this.price = price;
}
public void setSum_price(String sum_price) {
	this.sum_price = sum_price;
}

 
}
