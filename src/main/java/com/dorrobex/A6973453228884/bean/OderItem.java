/*
 * Plain holder for one product line of an order: ids, image, name, quantity, unit price, shop and
 * SKU text. Every field is a String, so quantity and price must be parsed before use.
 */
package com.dorrobex.A6973453228884.bean;

/**
 * 一个订单的中的单个商品
 */
public class OderItem {
	 private String zorder_id;
	 private String product_id;
	 private String product_map;
	 private String productname;
	 private String buy_num;
	 private String one_price;
	 private String shop_id;
	 private String sku_value;
	 
	public void setZorder_id(String zorder_id){
		 
	 this.zorder_id = zorder_id;
	}
	public void setProduct_id(String product_id){
		 
	 this.product_id = product_id;
	}
	public void setProduct_map(String product_map){
		 
	 this.product_map = product_map;
	}
	public void setProductname(String productname){
		 
	 this.productname = productname;
	}
	/**
	 * The quantity is stored as text, for example "2", and is not checked here.
	 */
	public void setBuy_num(String buy_num){
	
	 this.buy_num = buy_num;
	}
	/**
	 * The unit price is text too, so any total must parse both this value and the quantity.
	 */
	public void setOne_price(String one_price){
	
	 this.one_price = one_price;
	}
	public void setShop_id(String shop_id){
	
	 this.shop_id = shop_id;
	}
	public void setSku_value(String sku_value){
	
	 this.sku_value = sku_value;
	}
	public String getZorder_id(){
	
	return this.zorder_id;
	}
	public String getProduct_id(){
	
	return this.product_id;
	}
	public String getProduct_map(){
	
	return this.product_map;
	}
	public String getProductname(){
	
	return this.productname;
	}
	public String getBuy_num(){
	
	return this.buy_num;
	}
	public String getOne_price(){
	
	return this.one_price;
	}
	public String getShop_id(){
	
	return this.shop_id;
	}
	public String getSku_value(){
	
	return this.sku_value;
	}
}
