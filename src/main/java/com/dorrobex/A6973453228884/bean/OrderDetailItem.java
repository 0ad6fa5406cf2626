/*
 * Carries the values of one line inside an order detail, with every field typed as String,
 * including the count and both prices; setters store and getters return values with no parsing or
 * checks.
 */
package com.dorrobex.A6973453228884.bean;

public class OrderDetailItem {
	 /**
	  * Every field starts null and stays null until its setter runs.
	  */
	 private String zorder_id;
	 private String product_id;
	 private String product_map;
	 private String productname;
	 /**
	  * Kept as text, so a caller computing with buy_num, one_price or total_fee must parse them,
	  * and a non-numeric value fails only at that point, not here.
	  */
	 private String buy_num;
	 private String one_price;
	 private String total_fee;
	 private String sku_value;
	 private String refound_status;
	 
	public void setZorder_id(String zorder_id) {
		this.zorder_id = zorder_id;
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
	public void setTotal_fee(String total_fee) {
		this.total_fee = total_fee;
	}
	public void setSku_value(String sku_value) {
		this.sku_value = sku_value;
	}
	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}
	public void setRefound_status(String refound_status) {
		this.refound_status = refound_status;
	}
	public String getZorder_id() {
		return zorder_id;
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
	public String getTotal_fee() {
		return total_fee;
	}
	public String getSku_value() {
		return sku_value;
	}
	public String getProduct_id() {
		return product_id;
	}
	public String getRefound_status() {
		return refound_status;
	}
	 
	
}
