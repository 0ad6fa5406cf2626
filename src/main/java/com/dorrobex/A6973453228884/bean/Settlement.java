/*
 * Wraps a result made of an int code, a String msg and a DataEntity payload. DataEntity in turn
 * holds a shop sub-object, a pocket sub-object and many String values, all reached through plain
 * getters and setters. Nothing here reads code before data is filled or keeps any value in step
 * with another. Checking code and handling a null data or sub-object is therefore up to callers.
 */
package com.dorrobex.A6973453228884.bean;

public class Settlement {

	/**
	 * An int that reads 0 when never set, so an absent code cannot be told apart from a real 0.
	 */
	private int code;
	/**
	 * Null until setData runs; calling any DataEntity getter on it while it is null throws
	 * NullPointerException.
	 */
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
	 * Static nested, so it is built on its own without a Settlement. All its scalar values are
	 * Strings, so amounts such as amount, available_cash and todayTotal need parsing before any
	 * arithmetic.
	 */
	public static class DataEntity {

		private String amount;
		private ShopInfoEntity shopInfo;
		/**
		 * Typed as the nested Settlement.DataEntity.PocketInfoEntity, because the member class
		 * declared below shadows the package-level PocketInfoEntity of the same name. An instance
		 * of the top-level bean therefore cannot be passed to setPocketInfo.
		 */
		private PocketInfoEntity pocketInfo;
		private String datenum;
		private String moneyOnline;
		private String msgZhu;
		/**
		 * Separate from shopInfo's own shop_truename; setting one does not change the other, so
		 * the two may differ.
		 */
		private String shop_truename;
		private String bank_name;
		private String bank_open;
		private String bank_number;
		private String bank_address;
		private String sub_name;
		private String sub_number;
		private String go_shop;
		private String available_cash;
		private String present_amount;
		private String refund_sales;
		private String today_refund_sales;
		private String todayTotal;
		
		public String getAvailable_cash() {
			return available_cash;
		}

		public void setAvailable_cash(String available_cash) {
			this.available_cash = available_cash;
		}

		public String getGo_shop() {
			return go_shop;
		}

		public void setGo_shop(String go_shop) {
			this.go_shop = go_shop;
		}

		public String getPresent_amount() {
			return present_amount;
		}

		public void setPresent_amount(String present_amount) {
			this.present_amount = present_amount;
		}

		public String getToday_refund_sales() {
			return today_refund_sales;
		}

		public void setToday_refund_sales(String today_refund_sales) {
			this.today_refund_sales = today_refund_sales;
		}

		public String getRefund_sales() {
			return refund_sales;
		}

		public void setRefund_sales(String refund_sales) {
			this.refund_sales = refund_sales;
		}

		public String getTodayTotal() {
			return todayTotal;
		}

		public void setTodayTotal(String todayTotal) {
			this.todayTotal = todayTotal;
		}

		public void setShopInfo(ShopInfoEntity shopInfo) {
			this.shopInfo = shopInfo;
		}

		public void setPocketInfo(PocketInfoEntity pocketInfo) {
			this.pocketInfo = pocketInfo;
		}

		public void setDatenum(String datenum) {
			this.datenum = datenum;
		}

		public void setMoneyOnline(String moneyOnline) {
			this.moneyOnline = moneyOnline;
		}

		public void setMsgZhu(String msgZhu) {
			this.msgZhu = msgZhu;
		}

		public ShopInfoEntity getShopInfo() {
			return shopInfo;
		}

		public PocketInfoEntity getPocketInfo() {
			return pocketInfo;
		}

		public String getDatenum() {
			return datenum;
		}

		public String getMoneyOnline() {
			return moneyOnline;
		}

		public String getMsgZhu() {
			return msgZhu;
		}

		public String getAmount() {
			return amount;
		}

		public void setAmount(String amount) {
			this.amount = amount;
		}

		public String getShop_truename() {
			return shop_truename;
		}

		public void setShop_truename(String shop_truename) {
			this.shop_truename = shop_truename;
		}

		public void setBank_name(String bank_name) {
			this.bank_name = bank_name;
		}

		public void setBank_open(String bank_open) {
			this.bank_open = bank_open;
		}

		public void setBank_number(String bank_number) {
			this.bank_number = bank_number;
		}

		public void setBank_address(String bank_address) {
			this.bank_address = bank_address;
		}

		public void setSub_name(String sub_name) {
			this.sub_name = sub_name;
		}

		public void setSub_number(String sub_number) {
			this.sub_number = sub_number;
		}

		public String getBank_name() {
			return bank_name;
		}

		public String getBank_open() {
			return bank_open;
		}

		public String getBank_number() {
			return bank_number;
		}

		public String getBank_address() {
			return bank_address;
		}

		public String getSub_name() {
			return sub_name;
		}

		public String getSub_number() {
			return sub_number;
		}

		/**
		 * Static nested holder for shop_id, shop_name and shop_truename, each stored and returned
		 * unchanged.
		 */
		public static class ShopInfoEntity {

			private String shop_id;
			private String shop_name;
			private String shop_truename;

			public void setShop_id(String shop_id) {
				this.shop_id = shop_id;
			}

			public void setShop_name(String shop_name) {
				this.shop_name = shop_name;
			}

			public void setShop_truename(String shop_truename) {
				this.shop_truename = shop_truename;
			}

			public String getShop_id() {
				return shop_id;
			}

			public String getShop_name() {
				return shop_name;
			}

			public String getShop_truename() {
				return shop_truename;
			}
		}

		/**
		 * Has the same ten String fields and accessors as the package-level PocketInfoEntity but
		 * is a distinct type, so converting between the two means copying each field across by
		 * hand.
		 */
		public static class PocketInfoEntity {

			private String uid_type;
			private String total;
			private String checking;
			private String success;
			private String yue;
			private String total2;
			private String checking2;
			private String yue2;
			private String lastcurd;
			/**
			 * Each field stays null until its setter runs, since none has an initializer.
			 */
			private String totalyue;

			public void setUid_type(String uid_type) {
				this.uid_type = uid_type;
			}

			public void setTotal(String total) {
				this.total = total;
			}

			public void setChecking(String checking) {
				this.checking = checking;
			}

			public void setSuccess(String success) {
				this.success = success;
			}

			public void setYue(String yue) {
				this.yue = yue;
			}

			public void setTotal2(String total2) {
				this.total2 = total2;
			}

			public void setChecking2(String checking2) {
				this.checking2 = checking2;
			}

			public void setYue2(String yue2) {
				this.yue2 = yue2;
			}

			public void setLastcurd(String lastcurd) {
				this.lastcurd = lastcurd;
			}

			public void setTotalyue(String totalyue) {
				this.totalyue = totalyue;
			}

			public String getUid_type() {
				return uid_type;
			}

			public String getTotal() {
				return total;
			}

			public String getChecking() {
				return checking;
			}

			public String getSuccess() {
				return success;
			}

			public String getYue() {
				return yue;
			}

			public String getTotal2() {
				return total2;
			}

			public String getChecking2() {
				return checking2;
			}

			public String getYue2() {
				return yue2;
			}

			public String getLastcurd() {
				return lastcurd;
			}

			public String getTotalyue() {
				return totalyue;
			}
		}
	}
}
