/*
 * Models an order page as a list of orders, each holding its own list of goods, with every value
 * kept as text behind getter and setter pairs. The outer object only wraps the list. DataBean
 * carries an order's state, times, fees, receiver and buyer note, and ItemBean carries one product
 * line of it. Nothing is computed or checked here, so totals are stored as given and never summed
 * from the items.
 */
package com.dorrobex.A6973453228884.entity;

import java.util.List;

/**
 * A page of the shop's orders as the order lists receive it: each DataBean is one order, each
 * ItemBean one of its goods. The list screens also use DataBean for after-sales requests.
 */
public class GoodsSalesEntity {
    /**
     * The page's orders. This is null until set, so a reader should treat null like an empty page.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so an instance needs no outer GoodsSalesEntity and can stand alone, as an
     * after-sales row or as an order taken out of a page.
     */
    public static class DataBean {
        /**
         * id and order_id are two separate identifiers. The class keeps both and never derives one
         * from the other.
         */
        private String id;
        private String order_id;
        /**
         * order_status is the raw state and order_status_str its display text. They are set
         * separately, so changing one does not update the other.
         */
        private String order_status;
        private String order_status_str;
        /**
         * The three time fields are kept side by side as text in whatever format was given. None
         * is parsed, so sorting orders by time needs a conversion by the caller.
         */
        private String order_time;
        private String order_time_full;
        private String create_time;
        private String order_desc;
        private String channel_tow;
        /**
         * total_fee, pack_fee and post_fee are independent strings. The class does not check that
         * the total includes the other two, so any sum must be parsed and computed outside.
         */
        private String total_fee;
        private String pack_fee;
        private String post_fee;
        private String pickup;
        /**
         * The receiver's state, name, mobile and address are plain text, set one by one with no
         * format checks.
         */
        private String receiver_state;
        private String receiver_name;
        private String receiver_mobile;
        private String receiver_address;
        private String buyer_mark;
        /**
         * now_count and ischecked are text, not int and boolean, so code that counts or toggles
         * them must compare strings or parse them.
         */
        private String now_count;
        private String ischecked;
        /**
         * The order's goods, kept in the order given. This is null if never set.
         */
        private List<ItemBean> item;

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

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getOrder_status_str() {
            return order_status_str;
        }

        public void setOrder_status_str(String order_status_str) {
            this.order_status_str = order_status_str;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public String getOrder_time_full() {
            return order_time_full;
        }

        public void setOrder_time_full(String order_time_full) {
            this.order_time_full = order_time_full;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getOrder_desc() {
            return order_desc;
        }

        public void setOrder_desc(String order_desc) {
            this.order_desc = order_desc;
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

        public String getPack_fee() {
            return pack_fee;
        }

        public void setPack_fee(String pack_fee) {
            this.pack_fee = pack_fee;
        }

        public String getPost_fee() {
            return post_fee;
        }

        public void setPost_fee(String post_fee) {
            this.post_fee = post_fee;
        }

        public String getPickup() {
            return pickup;
        }

        public void setPickup(String pickup) {
            this.pickup = pickup;
        }

        public String getReceiver_state() {
            return receiver_state;
        }

        public void setReceiver_state(String receiver_state) {
            this.receiver_state = receiver_state;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public String getReceiver_mobile() {
            return receiver_mobile;
        }

        public void setReceiver_mobile(String receiver_mobile) {
            this.receiver_mobile = receiver_mobile;
        }

        public String getReceiver_address() {
            return receiver_address;
        }

        public void setReceiver_address(String receiver_address) {
            this.receiver_address = receiver_address;
        }

        public String getBuyer_mark() {
            return buyer_mark;
        }

        public void setBuyer_mark(String buyer_mark) {
            this.buyer_mark = buyer_mark;
        }

        public String getNow_count() {
            return now_count;
        }

        public void setNow_count(String now_count) {
            this.now_count = now_count;
        }

        public String getIschecked() {
            return ischecked;
        }

        public void setIschecked(String ischecked) {
            this.ischecked = ischecked;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public void setItem(List<ItemBean> item) {
            this.item = item;
        }

        /**
         * One product line of an order. It is static, so it is created without a DataBean and only
         * becomes part of an order once it is put into that order's item list.
         */
        public static class ItemBean {
            private String productname;
            private String sku_value;
            /**
             * Unit price, quantity and line total are separate strings, and total_fee is not
             * derived here. For example, one_price "2.50" with buy_num "3" gives a line total of
             * 7.50 only if the server or a caller computes it.
             */
            private String one_price;
            private String buy_num;
            private String total_fee;
            private String product_map;
            /**
             * The item keeps its own status and status text apart from its order's, so one line
             * can hold a state different from the order it belongs to.
             */
            private String order_status;
            private String order_status_str;
            private String time;

            public String getProductname() {
                return productname;
            }

            public void setProductname(String productname) {
                this.productname = productname;
            }

            public String getSku_value() {
                return sku_value;
            }

            public void setSku_value(String sku_value) {
                this.sku_value = sku_value;
            }

            public String getOne_price() {
                return one_price;
            }

            public void setOne_price(String one_price) {
                this.one_price = one_price;
            }

            public String getBuy_num() {
                return buy_num;
            }

            public void setBuy_num(String buy_num) {
                this.buy_num = buy_num;
            }

            public String getTotal_fee() {
                return total_fee;
            }

            public void setTotal_fee(String total_fee) {
                this.total_fee = total_fee;
            }

            public String getProduct_map() {
                return product_map;
            }

            public void setProduct_map(String product_map) {
                this.product_map = product_map;
            }

            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            public String getOrder_status_str() {
                return order_status_str;
            }

            public void setOrder_status_str(String order_status_str) {
                this.order_status_str = order_status_str;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
