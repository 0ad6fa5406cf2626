/*
 * Holds one order's header values and a list of its line items, each line being the nested
 * ItemEntity type. Every setter just stores its argument and every getter returns the stored
 * value, so no field is derived from another. For instance, total_fee, post_fee and youhui_price
 * sit side by side as Strings, and nothing here adds or checks them. SalesrRecor in the same
 * package has the same fields and accessors but its own ItemEntity, so the two nested item types
 * are distinct.
 */
package com.dorrobex.A6973453228884.bean;

import java.util.List;

public class SalesOrder {

	private String order_id;
	private String order_status;
	private String trade_no;
	private String youhui_price;
	private String total_fee;
	private String post_fee;
	private String create_time;
	private String receiver_state;
	private String receiver_address;
	private String receiver_mobile;
	private String receiver_phone;
	private String receiver_zip;
	private String order_logo;
	private String order_time;
	/**
	 * The only numeric field here. As an int it holds whole values only and reads 0 when never
	 * set, while every other amount is a String that reads null.
	 */
	private int pay_fee;
	/**
	 * Null until setItem runs. The given list is kept by reference, so later changes to it, made
	 * through the caller's handle or through getItem, reach this order.
	 */
	private List<ItemEntity> item;
	private String buyer_rate;

	public void setBuyer_rate(String buyer_rate) {
		this.buyer_rate = buyer_rate;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public void setTrade_no(String trade_no) {
		this.trade_no = trade_no;
	}

	public void setYouhui_price(String youhui_price) {
		this.youhui_price = youhui_price;
	}

	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}

	public void setPost_fee(String post_fee) {
		this.post_fee = post_fee;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setReceiver_state(String receiver_state) {
		this.receiver_state = receiver_state;
	}

	public void setReceiver_address(String receiver_address) {
		this.receiver_address = receiver_address;
	}

	public void setReceiver_mobile(String receiver_mobile) {
		this.receiver_mobile = receiver_mobile;
	}

	public void setReceiver_phone(String receiver_phone) {
		this.receiver_phone = receiver_phone;
	}

	public void setReceiver_zip(String receiver_zip) {
		this.receiver_zip = receiver_zip;
	}

	public void setOrder_logo(String order_logo) {
		this.order_logo = order_logo;
	}

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}

	public void setPay_fee(int pay_fee) {
		this.pay_fee = pay_fee;
	}

	public void setItem(List<ItemEntity> item) {
		this.item = item;
	}

	public String getBuyer_rate() {
		return buyer_rate;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getOrder_status() {
		return order_status;
	}

	public String getTrade_no() {
		return trade_no;
	}

	public String getYouhui_price() {
		return youhui_price;
	}

	public String getTotal_fee() {
		return total_fee;
	}

	public String getPost_fee() {
		return post_fee;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getReceiver_state() {
		return receiver_state;
	}

	public String getReceiver_address() {
		return receiver_address;
	}

	public String getReceiver_mobile() {
		return receiver_mobile;
	}

	public String getReceiver_phone() {
		return receiver_phone;
	}

	public String getReceiver_zip() {
		return receiver_zip;
	}

	public String getOrder_logo() {
		return order_logo;
	}

	public String getOrder_time() {
		return order_time;
	}

	public int getPay_fee() {
		return pay_fee;
	}

	public List<ItemEntity> getItem() {
		return item;
	}

	/**
	 * Static nested, so instances need no enclosing SalesOrder. All fields are Strings, including
	 * buy_num and one_price, so callers must parse them before computing line totals.
	 */
	public static class ItemEntity {

		private String zorder_id;
		private String product_id;
		private String product_map;
		private String productname;
		private String buy_num;
		private String one_price;
		private String shop_id;
		private String sku_value;
		/**
		 * Holds a status text per line, separate from the order-level order_status; nothing here
		 * keeps the two consistent.
		 */
		private String order_status_str;

		public void setZorder_id(String zorder_id) {
			this.zorder_id = zorder_id;
		}

		public void setProduct_id(String product_id) {
			this.product_id = product_id;
		}

		public void setProduct_map(String product_map) {
			this.product_map = product_map;
		}

		public void setProductname(String productname) {
			this.productname = productname;
		}

		public void setBuy_num(String buy_num) {
			this.buy_num = buy_num;
		}

		public void setOne_price(String one_price) {
			this.one_price = one_price;
		}

		public void setShop_id(String shop_id) {
			this.shop_id = shop_id;
		}

		public void setSku_value(String sku_value) {
			this.sku_value = sku_value;
		}

		public void setOrder_status_str(String order_status_str) {
			this.order_status_str = order_status_str;
		}

		public String getZorder_id() {
			return zorder_id;
		}

		public String getProduct_id() {
			return product_id;
		}

		public String getProduct_map() {
			return product_map;
		}

		public String getProductname() {
			return productname;
		}

		public String getBuy_num() {
			return buy_num;
		}

		public String getOne_price() {
			return one_price;
		}

		public String getShop_id() {
			return shop_id;
		}

		public String getSku_value() {
			return sku_value;
		}

		public String getOrder_status_str() {
			return order_status_str;
		}
	}

}
