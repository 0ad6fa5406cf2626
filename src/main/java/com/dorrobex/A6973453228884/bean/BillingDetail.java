/*
 * Plain holder for a response envelope made of code, msg and a DataEntity. DataEntity holds a list
 * of ItemEntity entries. Every amount, count and time in the nested types is kept as a String with
 * no checks, so callers must parse and validate them before doing any arithmetic. The getter and
 * setter pairs let bean-style JSON libraries fill the objects.
 */
package com.dorrobex.A6973453228884.bean;

import java.util.List;

public class BillingDetail {

	/**
	 * This keeps the default 0 when the response never sets it.
	 */
	private int code;
	private DataEntity data;
	private String msg;

	public void setCode(int code) {
		this.code = code;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getCode() {
		return code;
	}

	public DataEntity getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * Static nested class, so a JSON parser can create it without an outer BillingDetail instance.
	 */
	public static class DataEntity {
		private String oid;
		private String oid_type;
		private String uid;
		private String uid_type;
		private String money;
		private String total_fee;
		private String fan;
		private String true_pay;
		private String youhui_price;
		private String promotion_price;
		private String coupon_price;
		private String shop_price;
		private String platform_price;
		private String confirm;
		private String addtime;
		private String gettime;
		private String comtime;
		private String end_time;
		private String statusname;
		private String adjust_price;
		private String order_num;
		/**
		 * This stays null when the data carries no item list, so callers must check it before
		 * looping.
		 */
		private List<ItemEntity> item;

		public void setOid(String oid) {
			this.oid = oid;
		}

		public void setOid_type(String oid_type) {
			this.oid_type = oid_type;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public void setUid_type(String uid_type) {
			this.uid_type = uid_type;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public void setTotal_fee(String total_fee) {
			this.total_fee = total_fee;
		}

		public void setFan(String fan) {
			this.fan = fan;
		}

		public void setTrue_pay(String true_pay) {
			this.true_pay = true_pay;
		}

		public void setYouhui_price(String youhui_price) {
			this.youhui_price = youhui_price;
		}

		public void setPromotion_price(String promotion_price) {
			this.promotion_price = promotion_price;
		}

		public void setCoupon_price(String coupon_price) {
			this.coupon_price = coupon_price;
		}

		public void setShop_price(String shop_price) {
			this.shop_price = shop_price;
		}

		public void setPlatform_price(String platform_price) {
			this.platform_price = platform_price;
		}

		public void setConfirm(String confirm) {
			this.confirm = confirm;
		}

		public void setAddtime(String addtime) {
			this.addtime = addtime;
		}

		public void setGettime(String gettime) {
			this.gettime = gettime;
		}

		public void setComtime(String comtime) {
			this.comtime = comtime;
		}

		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}

		public void setStatusname(String statusname) {
			this.statusname = statusname;
		}

		public void setAdjust_price(String adjust_price) {
			this.adjust_price = adjust_price;
		}

		public void setOrder_num(String order_num) {
			this.order_num = order_num;
		}

		public void setItem(List<ItemEntity> item) {
			this.item = item;
		}

		public String getOid() {
			return oid;
		}

		public String getOid_type() {
			return oid_type;
		}

		public String getUid() {
			return uid;
		}

		public String getUid_type() {
			return uid_type;
		}

		public String getMoney() {
			return money;
		}

		public String getTotal_fee() {
			return total_fee;
		}

		public String getFan() {
			return fan;
		}

		public String getTrue_pay() {
			return true_pay;
		}

		public String getYouhui_price() {
			return youhui_price;
		}

		public String getPromotion_price() {
			return promotion_price;
		}

		public String getCoupon_price() {
			return coupon_price;
		}

		public String getShop_price() {
			return shop_price;
		}

		public String getPlatform_price() {
			return platform_price;
		}

		public String getConfirm() {
			return confirm;
		}

		public String getAddtime() {
			return addtime;
		}

		public String getGettime() {
			return gettime;
		}

		public String getComtime() {
			return comtime;
		}

		public String getEnd_time() {
			return end_time;
		}

		public String getStatusname() {
			return statusname;
		}

		public String getAdjust_price() {
			return adjust_price;
		}

		public String getOrder_num() {
			return order_num;
		}

		public List<ItemEntity> getItem() {
			return item;
		}

		/**
		 * A per-line entry that repeats most of the money fields of DataEntity. It adds pay_time,
		 * confirm_time, buy_num and cash_price, which are Strings as well.
		 */
		public static class ItemEntity {
			private String oid;
			private String oid_type;
			private String money;
			private String total_fee;
			private String fan;
			private String true_pay;
			private String youhui_price;
			private String promotion_price;
			private String coupon_price;
			private String shop_price;
			private String platform_price;
			private String pay_time;
			private String confirm_time;
			/**
			 * The count is held as a String, so it must be parsed before use in any calculation.
			 */
			private String buy_num;
			private String cash_price;

			public void setOid(String oid) {
				this.oid = oid;
			}

			public void setOid_type(String oid_type) {
				this.oid_type = oid_type;
			}

			public void setMoney(String money) {
				this.money = money;
			}

			public void setTotal_fee(String total_fee) {
				this.total_fee = total_fee;
			}

			public void setFan(String fan) {
				this.fan = fan;
			}

			public void setTrue_pay(String true_pay) {
				this.true_pay = true_pay;
			}

			public void setYouhui_price(String youhui_price) {
				this.youhui_price = youhui_price;
			}

			public void setPromotion_price(String promotion_price) {
				this.promotion_price = promotion_price;
			}

			public void setCoupon_price(String coupon_price) {
				this.coupon_price = coupon_price;
			}

			public void setShop_price(String shop_price) {
				this.shop_price = shop_price;
			}

			public void setPlatform_price(String platform_price) {
				this.platform_price = platform_price;
			}

			public void setPay_time(String pay_time) {
				this.pay_time = pay_time;
			}

			public void setConfirm_time(String confirm_time) {
				this.confirm_time = confirm_time;
			}

			public void setBuy_num(String buy_num) {
				this.buy_num = buy_num;
			}

			public void setCash_price(String cash_price) {
				this.cash_price = cash_price;
			}

			public String getOid() {
				return oid;
			}

			public String getOid_type() {
				return oid_type;
			}

			public String getMoney() {
				return money;
			}

			public String getTotal_fee() {
				return total_fee;
			}

			public String getFan() {
				return fan;
			}

			public String getTrue_pay() {
				return true_pay;
			}

			public String getYouhui_price() {
				return youhui_price;
			}

			public String getPromotion_price() {
				return promotion_price;
			}

			public String getCoupon_price() {
				return coupon_price;
			}

			public String getShop_price() {
				return shop_price;
			}

			public String getPlatform_price() {
				return platform_price;
			}

			public String getPay_time() {
				return pay_time;
			}

			public String getConfirm_time() {
				return confirm_time;
			}

			public String getBuy_num() {
				return buy_num;
			}

			public String getCash_price() {
				return cash_price;
			}
		}
	}
}
