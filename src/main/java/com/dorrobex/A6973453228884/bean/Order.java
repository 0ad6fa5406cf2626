/*
 * Plain holder for one order: status fields, money fields, receiver contact fields, times and a
 * list of OderItem lines. Only pay_fee is an int. Every other scalar is a String that callers must
 * parse themselves. The getter and setter pairs let bean-style JSON libraries fill the object, and
 * nothing is checked or derived here.
 */
package com.dorrobex.A6973453228884.bean;

import java.util.List;

public class Order {
	
	 private String buyer_rate;
	 private String order_id;
	 private String shoppay;
	 private String order_status;
	 private String trade_no;
	 /**
	  * This is the only numeric field, so it reads 0 when never set, while the String fields read
	  * null.
	  */
	 private int pay_fee;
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
	  * Each entry is one product line. The list is null until set, so callers must check it before
	  * looping.
	  */
	 private List<OderItem> item;
		
		public String getShoppay() {
		return shoppay;
	}


	public void setShoppay(String shoppay) {
		this.shoppay = shoppay;
	}


		public String getOrder_time() {
		return order_time;
	}


	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}


		public List<OderItem> getItem() {
		return item;
	}


	/**
	 * The list is stored by reference, so later changes the caller makes to it show up through
	 * getItem.
	 */
	public void setItem(List<OderItem> item) {
		this.item = item;
	}
	


	public void setBuyer_rate(String buyer_rate){
		 
		 this.buyer_rate = buyer_rate;
		}
		public void setOrder_id(String order_id){
		
		 this.order_id = order_id;
		}
		
		public void setOrder_status(String order_status){
		
		 this.order_status = order_status;
		}
		public void setTrade_no(String trade_no){
		
		 this.trade_no = trade_no;
		}
		
		public void setYouhui_price(String youhui_price){
		
		 this.youhui_price = youhui_price;
		}
		/**
		 * The total is kept as a String, so comparing it with the int pay_fee needs parsing first.
		 */
		public void setTotal_fee(String total_fee){
		
		 this.total_fee = total_fee;
		}
		public void setPost_fee(String post_fee){
		
		 this.post_fee = post_fee;
		}
		public void setCreate_time(String create_time){
		
		 this.create_time = create_time;
		}
		public void setReceiver_state(String receiver_state){
		
		 this.receiver_state = receiver_state;
		}
		public void setReceiver_address(String receiver_address){
		
		 this.receiver_address = receiver_address;
		}
		public void setReceiver_mobile(String receiver_mobile){
		
		 this.receiver_mobile = receiver_mobile;
		}
		public void setReceiver_phone(String receiver_phone){
		
		 this.receiver_phone = receiver_phone;
		}
		public void setReceiver_zip(String receiver_zip){
		
		 this.receiver_zip = receiver_zip;
		}
		public void setOrder_logo(String order_logo){
		
		 this.order_logo = order_logo;
		}
		/**
		 * This is the only setter that takes an int. Callers holding text must convert it before
		 * calling.
		 */
		public void setPay_fee(int pay_fee){
		
		 this.pay_fee = pay_fee;
		}
		public String getBuyer_rate(){
		
		return this.buyer_rate;
		}
		
		public String getOrder_id(){
		
		return this.order_id;
		}
		
		public String getOrder_status(){
		
		return this.order_status;
		}
		public String getTrade_no(){
		
		return this.trade_no;
		}
		
		public String getYouhui_price(){
		
		return this.youhui_price;
		}
		public String getTotal_fee(){
		
		return this.total_fee;
		}
		public String getPost_fee(){
		
		return this.post_fee;
		}
		public String getCreate_time(){
		
		return this.create_time;
		}
		public String getReceiver_state(){
		
		return this.receiver_state;
		}
		public String getReceiver_address(){
		
		return this.receiver_address;
		}
		public String getReceiver_mobile(){
		
		return this.receiver_mobile;
		}
		public String getReceiver_phone(){
		
		return this.receiver_phone;
		}
		public String getReceiver_zip(){
		
		return this.receiver_zip;
		}
		public String getOrder_logo(){
		
		return this.order_logo;
		}
		public int getPay_fee(){
		
		return this.pay_fee;
		}
}
