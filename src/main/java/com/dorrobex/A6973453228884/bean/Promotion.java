/*
 * Keeps one promotion's id, name, start and end times, remark and title as Strings, plus time_mark
 * as an int; the accessors only store and return these values.
 */
package com.dorrobex.A6973453228884.bean;

public class Promotion {

	private String promotion_id;
	private String promotion_name;
	/**
	 * Start and end times are plain text, so comparing or ordering them is left to callers, and
	 * nothing checks that the end falls after the start.
	 */
	private String promotion_starttime;
	private String promotion_endtime;
	private String promotion_remark;
	/**
	 * As an int this reads 0 until set, whereas the String fields read null.
	 */
	private int time_mark;
	private String time_title;

	public void setPromotion_id(String promotion_id) {
		this.promotion_id = promotion_id;
	}

	public void setPromotion_name(String promotion_name) {
		this.promotion_name = promotion_name;
	}

	public void setPromotion_starttime(String promotion_starttime) {
		this.promotion_starttime = promotion_starttime;
	}

	public void setPromotion_endtime(String promotion_endtime) {
		this.promotion_endtime = promotion_endtime;
	}

	public void setPromotion_remark(String promotion_remark) {
		this.promotion_remark = promotion_remark;
	}

	public void setTime_mark(int time_mark) {
		this.time_mark = time_mark;
	}

	public void setTime_title(String time_title) {
		this.time_title = time_title;
	}

	public String getPromotion_id() {
		return promotion_id;
	}

	public String getPromotion_name() {
		return promotion_name;
	}

	public String getPromotion_starttime() {
		return promotion_starttime;
	}

	public String getPromotion_endtime() {
		return promotion_endtime;
	}

	public String getPromotion_remark() {
		return promotion_remark;
	}

	public int getTime_mark() {
		return time_mark;
	}

	public String getTime_title() {
		return time_title;
	}
}
