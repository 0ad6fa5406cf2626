/*
 * Plain holder of one product's display fields, with a getter and setter for each, plus its list
 * of SKU names. Prices and discount are kept as the text they arrive as, so nothing here computes
 * or formats them.
 */
package com.dorrobex.A6973453228884.bean;

import java.util.List;

/**
 * The product of product/ProductShow as the preview shows it; contents is HTML.
 */
public class GoodsDetail {
    private String product_name;
    private String mastermap;
    /**
     * The detail pictures sit in four fixed fields rather than a list, so this holder keeps at
     * most four besides the main picture.
     */
    private String detail_img1;
    private String detail_img2;
    private String detail_img3;
    private String detail_img4;
    /**
     * Prices are stored as strings, so any comparison or sum needs the caller to parse them first.
     */
    private String vip_price;
    private String market_price;
    private String discount;
    private String introduce;
    private String contents;
    /**
     * Each SKU carries only its name here; no price or stock is held per SKU.
     */
    private List<SkuBean> sku;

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

    public String getDetail_img1() {
        return detail_img1;
    }

    public void setDetail_img1(String detail_img1) {
        this.detail_img1 = detail_img1;
    }

    public String getDetail_img2() {
        return detail_img2;
    }

    public void setDetail_img2(String detail_img2) {
        this.detail_img2 = detail_img2;
    }

    public String getDetail_img3() {
        return detail_img3;
    }

    public void setDetail_img3(String detail_img3) {
        this.detail_img3 = detail_img3;
    }

    public String getDetail_img4() {
        return detail_img4;
    }

    public void setDetail_img4(String detail_img4) {
        this.detail_img4 = detail_img4;
    }

    public String getVip_price() {
        return vip_price;
    }

    public void setVip_price(String vip_price) {
        this.vip_price = vip_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public List<SkuBean> getSku() {
        return sku;
    }

    public void setSku(List<SkuBean> sku) {
        this.sku = sku;
    }

    /** One SKU name. */
    public static class SkuBean {
        private String sku_name;

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }
    }
}
