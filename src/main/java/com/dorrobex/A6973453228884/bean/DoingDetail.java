/*
 * Plain holder for one promotion record: its tag, ids, name, time range, remark and two price
 * strings. Every field is a String with no parsing or checks.
 */
package com.dorrobex.A6973453228884.bean;

/**
 * 商品所在店铺正在进行的活动
 */
@SuppressWarnings("unused")
public class DoingDetail {

	private String mark;// 活动标签
	private String promotion_id;
	private String shop_id;
	private String promotion_name;
	private String start_time;
	private String end_time;
	private String promotion_remark;
	private String full_price;
	private String reduce_price;

	public String getMark() {
		return mark;
	}
	public void setMark(String mark) {
		this.mark = mark;
	}
	public String getPromotion_id() {
		return promotion_id;
	}
	public void setPromotion_id(String promotion_id) {
		this.promotion_id = promotion_id;
	}
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public String getPromotion_name() {
		return promotion_name;
	}
	public void setPromotion_name(String promotion_name) {
		this.promotion_name = promotion_name;
	}
	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public String getPromotion_remark() {
		return promotion_remark;
	}
	public void setPromotion_remark(String promotion_remark) {
		this.promotion_remark = promotion_remark;
	}
	/**
	 * The full and reduce prices are raw strings, so they must be parsed before comparing or
	 * subtracting them.
	 */
	public String getFull_price() {
		return full_price;
	}
	public void setFull_price(String full_price) {
		this.full_price = full_price;
	}
	public String getReduce_price() {
		return reduce_price;
	}
	public void setReduce_price(String reduce_price) {
		this.reduce_price = reduce_price;
	}
}
