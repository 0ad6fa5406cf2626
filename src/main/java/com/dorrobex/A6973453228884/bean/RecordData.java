package com.dorrobex.A6973453228884.bean;

/**
 * One verified service voucher code: the product it was for, the code and when it was used.
 */
public class RecordData {
    private String product_name;
    private String code;
    private String use_time;

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }
}
