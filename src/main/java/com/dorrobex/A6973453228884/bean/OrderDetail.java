/*
 * Holds one order's header values and its list of line items. Each setter stores its argument and
 * the matching getter returns it unchanged, with nothing computed or checked. Accessor names keep
 * the underscores of the fields, so under JavaBean rules setOrder_id and getOrder_id expose a
 * property called order_id. Amount types are mixed: total_fee, remaining and pay_fee are doubles,
 * while post_fee and youhui_price are Strings that callers must convert themselves.
 */
package com.dorrobex.A6973453228884.bean;

import java.util.List;

public class OrderDetail {
	
	/**
	 * Stays null until setItem is called. The list passed in is stored as is, so later changes the
	 * caller makes to it show through getItem, which returns that same list.
	 */
	private List<OrderDetailItem> item;
	private String order_id;
	private String order_status;
	/**
	 * A primitive double reads 0.0 when never set, so an unset value looks the same as a real
	 * zero; remaining and pay_fee below behave the same way.
	 */
	private double total_fee;
	/**
	 * Unlike total_fee, this amount is kept as text, so any arithmetic with it needs a parse
	 * first.
	 */
	private String post_fee;
	private String create_time;
	private String pay_time;
	private String consign_time;
	private String receiver_name;
	private String receiver_mobile;
	private String receiver_state;
	private String receiver_address;
	private String waybill_id;
	private String close_time;
	private String youhui_price;
	private String pickup;
	private String  buyer_mark;
	private String  confirm_time;
	private double  remaining;
	private double pay_fee;
	public String getBuyer_mark() {
		return buyer_mark;
	}
	public void setBuyer_mark(String buyer_mark) {
		this.buyer_mark = buyer_mark;
	}
	public String getConfirm_time() {
		return confirm_time;
	}
	public void setConfirm_time(String confirm_time) {
		this.confirm_time = confirm_time;
	}
	public String getClose_time() {
		return close_time;
	}
	public void setClose_time(String close_time) {
		this.close_time = close_time;
	}
	public List<OrderDetailItem> getItem() {
		return item;
	}
	public void setItem(List<OrderDetailItem> item) {
		this.item = item;
	}
	public void setPickup(String pickup) {
		this.pickup = pickup;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}
	public void setTotal_fee(double total_fee) {
		this.total_fee = total_fee;
	}
	public void setPost_fee(String post_fee) {
		this.post_fee = post_fee;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setPay_time(String pay_time) {
		this.pay_time = pay_time;
	}
	public void setConsign_time(String consign_time) {
		this.consign_time = consign_time;
	}
	public void setReceiver_name(String receiver_name) {
		this.receiver_name = receiver_name;
	}
	public void setReceiver_mobile(String receiver_mobile) {
		this.receiver_mobile = receiver_mobile;
	}
	public void setReceiver_state(String receiver_state) {
		this.receiver_state = receiver_state;
	}
	public void setReceiver_address(String receiver_address) {
		this.receiver_address = receiver_address;
	}
	public void setWaybill_id(String waybill_id) {
		this.waybill_id = waybill_id;
	}
	public void setYouhui_price(String youhui_price) {
		this.youhui_price = youhui_price;
	}
	public void setRemaining(double remaining) {
		this.remaining = remaining;
	}
	public void setPay_fee(double pay_fee) {
		this.pay_fee = pay_fee;
	}
	public String getPickup() {
		return pickup;
	}
	public String getOrder_id() {
		return order_id;
	}
	public String getOrder_status() {
		return order_status;
	}
	public double getTotal_fee() {
		return total_fee;
	}
	public String getPost_fee() {
		return post_fee;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getPay_time() {
		return pay_time;
	}
	public String getConsign_time() {
		return consign_time;
	}
	public String getReceiver_name() {
		return receiver_name;
	}
	public String getReceiver_mobile() {
		return receiver_mobile;
	}
	public String getReceiver_state() {
		return receiver_state;
	}
	public String getReceiver_address() {
		return receiver_address;
	}
	public String getWaybill_id() {
		return waybill_id;
	}
	public String getYouhui_price() {
		return youhui_price;
	}
	public double getRemaining() {
		return remaining;
	}
	public double getPay_fee() {
		return pay_fee;
	}
	
	
}
