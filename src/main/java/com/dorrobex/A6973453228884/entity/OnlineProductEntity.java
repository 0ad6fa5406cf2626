/*
 * Describes one on-sale product with its price and a list of SKUs, each a separate SkuBean. All
 * values are strings behind getter and setter pairs. Nothing here adds up stock or checks a SKU
 * against its product.
 */
package com.dorrobex.A6973453228884.entity;

import java.util.List;

/**
 * The on-sale product of product/onlineProduct: its price and the stock of each SKU.
 */
public class OnlineProductEntity {
    private String product_id;
    private String product_name;
    private String vip_price;
    /**
     * The product's SKUs, kept in the order given. This is null until set.
     */
    private List<SkuBean> sku;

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

    public List<SkuBean> getSku() {
        return sku;
    }

    public void setSku(List<SkuBean> sku) {
        this.sku = sku;
    }

    /** One SKU: inventory is a whole number. */
    public static class SkuBean {
        private String sku_id;
        private String sku_name;
        /**
         * sku_id and shop_skuid are two distinct identifier fields of the same SKU, and each is
         * kept independently.
         */
        private String shop_skuid;
        /**
         * Although stock is a whole number, it is held as text. Adding 5 to "12" means parsing to
         * 12, computing 17 and storing "17" back.
         */
        private String inventory;

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public String getShop_skuid() {
            return shop_skuid;
        }

        public void setShop_skuid(String shop_skuid) {
            this.shop_skuid = shop_skuid;
        }

        public String getInventory() {
            return inventory;
        }

        public void setInventory(String inventory) {
            this.inventory = inventory;
        }
    }
}
