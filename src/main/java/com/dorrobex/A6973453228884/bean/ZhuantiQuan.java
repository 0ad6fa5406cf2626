package com.dorrobex.A6973453228884.bean;

/**
 * A coupon of the shop as its list shows it: the amount off (price), its condition (mark), its
 * state (status, e.g. 已结束 or 抢光了), its colour (hex without '#') and its validity (add_time to
 * end_time, epoch seconds).
 */
public class ZhuantiQuan {
	private String id;
	private String price;
	private String coupon_title;
	private String mark;
	private String status;
	private String color;
	private String add_time;
	private String end_time;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getCoupon_title() {
		return coupon_title;
	}
	public void setCoupon_title(String coupon_title) {
		this.coupon_title = coupon_title;
	}
	public String getMark() {
		return mark;
	}
	public void setMark(String mark) {
		this.mark = mark;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public String getAdd_time() {
		return add_time;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
}
