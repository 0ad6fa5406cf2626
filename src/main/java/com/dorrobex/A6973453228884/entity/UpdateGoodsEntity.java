/*
 * Maps the product detail answer onto a typed object, with the data of the ApiResponse base typed
 * as the nested DataBean that holds one product. DataBean is a plain holder whose fields are
 * filled through its setters and read back through its getters, with no conversion between them.
 * Every value except the SKU list is text, so prices, totals and flags reach the caller unparsed.
 */
package com.dorrobex.A6973453228884.entity;

import com.dorrobex.A6973453228884.bean.GoodsSku;

import java.util.List;

/**
 * The whole answer of product/ProductShow as EditGoodsActivity reads it: code, msg and the
 * product in data.
 */
public class UpdateGoodsEntity extends ApiResponse<UpdateGoodsEntity.DataBean> {

    /**
     * One product as the edit screen loads it; a field that is never set keeps Java's default
     * null, so readers should check before parsing or displaying it.
     */
    public static class DataBean {
        /**
         * The product's SKUs as GoodsSku objects; null until setSkulist is called, so callers
         * iterating it must guard against null as well as an empty list.
         */
        private List<GoodsSku> skulist;
        /**
         * Identifier of the product, kept as text, so compare it with equals rather than as a
         * number.
         */
        private String product_id;
        private String product_name;
        /**
         * Supply, market and VIP prices are separate text values; nothing here keeps them in any
         * order or checks that they are numbers.
         */
        private String supply_price;
        private String market_price;
        private String vip_price;
        /**
         * Total as text; parse it before any arithmetic.
         */
        private String total;
        private String rangen;
        private String is_flag;
        private String category_name;
        private String introduce;
        private String contents1;
        private String mastermap;
        /**
         * Four fixed detail picture slots, one field each, rather than a list; an unused slot
         * stays null or holds whatever text was set.
         */
        private String detail_img1;
        private String detail_img2;
        private String detail_img3;
        private String detail_img4;
        private String product_ad;
        private String remark;
        /**
         * Time value kept as raw text; no format is imposed here.
         */
        private String tend_time;

        /**
         * Returns the stored list itself, so changes a caller makes to it are seen by every other
         * reader of this object.
         */
        public List<GoodsSku> getSkulist() {
            return skulist;
        }

        public void setSkulist(List<GoodsSku> skulist) {
            this.skulist = skulist;
        }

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

        public String getSupply_price() {
            return supply_price;
        }

        public void setSupply_price(String supply_price) {
            this.supply_price = supply_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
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

        public String getRangen() {
            return rangen;
        }

        public void setRangen(String rangen) {
            this.rangen = rangen;
        }

        public String getIs_flag() {
            return is_flag;
        }

        public void setIs_flag(String is_flag) {
            this.is_flag = is_flag;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getContents1() {
            return contents1;
        }

        public void setContents1(String contents1) {
            this.contents1 = contents1;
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

        public String getProduct_ad() {
            return product_ad;
        }

        public void setProduct_ad(String product_ad) {
            this.product_ad = product_ad;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTend_time() {
            return tend_time;
        }

        public void setTend_time(String tend_time) {
            this.tend_time = tend_time;
        }
    }
}
