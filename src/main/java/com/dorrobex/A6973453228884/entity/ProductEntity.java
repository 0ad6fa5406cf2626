/*
 * Holds one product row of a list as seven text fields with getter and setter pairs. status is
 * compared as a string, not a number, and verify matters only when status is "4", though the class
 * itself does not enforce that.
 */
package com.dorrobex.A6973453228884.entity;

/**
 * One product of product/productlists: status "1" draft, "2" waiting for review, "3" on sale,
 * "4" rejected (verify holds the reason), "5" taken off sale.
 */
public class ProductEntity {
    private String product_id;
    private String product_name;
    /**
     * vip_price and total are text, so sorting or summing them needs parsing first. Plain string
     * order would put "10" before "9".
     */
    private String vip_price;
    private String total;
    private String mastermap;
    private String verify;
    private String status;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getMastermap() {
        return mastermap;
    }

    public void setMastermap(String mastermap) {
        this.mastermap = mastermap;
    }

    public String getVerify() {
        return verify;
    }

    public void setVerify(String verify) {
        this.verify = verify;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
