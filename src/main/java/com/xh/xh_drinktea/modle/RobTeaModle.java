/*
 * Holds one timed-sale entry: count, countdown, start_time, end_time, price, is_join and the
 * merchandise id and type, plus the nested TastTeaModle.
 */
package com.xh.xh_drinktea.modle;

/**
 * 抢购茶
 */
public class RobTeaModle {
	/**
	 * All these values, including times, countdown, price and is_join, are kept as raw strings.
	 * Any parsing or comparison is left to callers.
	 */
	private String count, countdown, end_time, id, is_join, merchandise_id,
			merchandise_type, price, start_time;

	private TastTeaModle merchandise;

	public String getCount() {
		return count;
	}

	public String getCountdown() {
		return countdown;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getId() {
		return id;
	}

	public String getIs_join() {
		return is_join;
	}

	/**
	 * Creates and stores an empty TastTeaModle when none was set, so this getter never returns
	 * null.
	 */
	public TastTeaModle getMerchandise() {
		if (merchandise == null) {
			merchandise = new TastTeaModle();
		}
		return merchandise;
	}

	public String getMerchandise_id() {
		return merchandise_id;
	}

	public String getMerchandise_type() {
		return merchandise_type;
	}

	public String getPrice() {
		return price;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setCountdown(String countdown) {
		this.countdown = countdown;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIs_join(String is_join) {
		this.is_join = is_join;
	}

	public void setMerchandise(TastTeaModle merchandise) {
		this.merchandise = merchandise;
	}

	public void setMerchandise_id(String merchandise_id) {
		this.merchandise_id = merchandise_id;
	}

	public void setMerchandise_type(String merchandise_type) {
		this.merchandise_type = merchandise_type;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

}
