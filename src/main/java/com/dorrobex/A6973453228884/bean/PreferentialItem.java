/*
 * Holds three String values, id, onpay_man and onpay_jian, each read and written through a plain
 * getter and setter with no conversion.
 */
package com.dorrobex.A6973453228884.bean;

public class PreferentialItem {

	private String id;
	private String onpay_man;
	private String onpay_jian;
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getOnpay_man() {
		return onpay_man;
	}
	public void setOnpay_man(String onpay_man) {
		this.onpay_man = onpay_man;
	}
	public String getOnpay_jian() {
		return onpay_jian;
	}
	public void setOnpay_jian(String onpay_jian) {
		this.onpay_jian = onpay_jian;
	}
	
	
}
