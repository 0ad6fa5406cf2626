/*
 * Plain holder for a shop's onpay settings, with one list of PreferentialItem entries. Every other
 * field is a String, so flags, amounts and times are passed through without parsing or checks. The
 * accessor pairs let bean-style JSON libraries fill the object.
 */
package com.dorrobex.A6973453228884.bean;

import java.util.List;

public class Ddfinfo {
	private String id;
	private String shop_id;
	private String shop_zid;
	private String is_onpay;
	private String onpay_policy;
	private String onpay_man;
	private String onpay_jian;
	private String onpay_type;
	private String onpay_type_new;

	/**
	 * The onpay_type_new accessors sit apart from the other fields but work the same way as the
	 * rest.
	 */
	public String getOnpay_type_new() {
		return onpay_type_new;
	}

	public void setOnpay_type_new(String onpay_type_new) {
		this.onpay_type_new = onpay_type_new;
	}

	/**
	 * This returns null until the list is set, so callers must check it before looping.
	 */
	public List<PreferentialItem> getOnpay_youhui() {
		return onpay_youhui;
	}

	public void setOnpay_youhui(List<PreferentialItem> onpay_youhui) {
		this.onpay_youhui = onpay_youhui;
	}

	/**
	 * This field is declared after its accessors but is otherwise an ordinary private list field.
	 */
	private List<PreferentialItem> onpay_youhui;
	private String onpay_start;
	private String onpay_end;
	private String onpay_gifts;
	private String addtime;

	public void setId(String id) {
		this.id = id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_zid(String shop_zid) {
		this.shop_zid = shop_zid;
	}

	/**
	 * The flag is kept as raw text, so callers compare strings rather than booleans.
	 */
	public void setIs_onpay(String is_onpay) {
		this.is_onpay = is_onpay;
	}

	public void setOnpay_policy(String onpay_policy) {
		this.onpay_policy = onpay_policy;
	}

	public void setOnpay_man(String onpay_man) {
		this.onpay_man = onpay_man;
	}

	public void setOnpay_jian(String onpay_jian) {
		this.onpay_jian = onpay_jian;
	}

	public void setOnpay_type(String onpay_type) {
		this.onpay_type = onpay_type;
	}

	public void setOnpay_start(String onpay_start) {
		this.onpay_start = onpay_start;
	}

	public void setOnpay_end(String onpay_end) {
		this.onpay_end = onpay_end;
	}

	public void setOnpay_gifts(String onpay_gifts) {
		this.onpay_gifts = onpay_gifts;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getId() {
		return id;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getShop_zid() {
		return shop_zid;
	}

	public String getIs_onpay() {
		return is_onpay;
	}

	public String getOnpay_policy() {
		return onpay_policy;
	}

	public String getOnpay_man() {
		return onpay_man;
	}

	public String getOnpay_jian() {
		return onpay_jian;
	}

	public String getOnpay_type() {
		return onpay_type;
	}

	public String getOnpay_start() {
		return onpay_start;
	}

	public String getOnpay_end() {
		return onpay_end;
	}

	public String getOnpay_gifts() {
		return onpay_gifts;
	}

	public String getAddtime() {
		return addtime;
	}

}
