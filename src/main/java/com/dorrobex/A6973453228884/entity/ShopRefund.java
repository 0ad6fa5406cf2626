/*
 * Carries one after-sales request as text fields, filled and read through plain setters and
 * getters with no parsing or checks. The refund state in status is separate from the order's own
 * state in order_status, so a screen must read the right one. Money and quantity fields are text
 * as well, so any sum or comparison needs parsing by the caller.
 */
package com.dorrobex.A6973453228884.entity;

/**
 * One after-sales (refund) request of the shop: the order and the one product it is for. status is
 * "0" not handled yet, "1" refunding, "2" refunded, anything else refused.
 */
public class ShopRefund {
    /**
     * Id of the request itself, distinct from order_id, which names the order it belongs to.
     */
    private String id;
    private String order_id;
    private String order_time;
    private String channel_tow;
    /**
     * Amount as text; no relation to buy_num and one_price is enforced here.
     */
    private String total_fee;
    private String status;
    private String buy_num;
    private String one_price;
    /**
     * Text of the chosen SKU of the single product this request is about, alongside product_name.
     */
    private String sku_value;
    private String product_name;
    private String mastermap;
    private String order_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getChannel_tow() {
        return channel_tow;
    }

    public void setChannel_tow(String channel_tow) {
        this.channel_tow = channel_tow;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }

    public String getOne_price() {
        return one_price;
    }

    public void setOne_price(String one_price) {
        this.one_price = one_price;
    }

    public String getSku_value() {
        return sku_value;
    }

    public void setSku_value(String sku_value) {
        this.sku_value = sku_value;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getMastermap() {
        return mastermap;
    }

    public void setMastermap(String mastermap) {
        this.mastermap = mastermap;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }
}
