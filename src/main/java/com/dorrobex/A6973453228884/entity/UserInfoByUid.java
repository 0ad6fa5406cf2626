package com.dorrobex.A6973453228884.entity;

/**
 * The data of user/getUserinfoByUid as the dashboard reads it (Gson): the shop's info and its
 * order counts.
 */
public class UserInfoByUid {
    private InfoBean info;
    private OrdercountBean ordercount;

    public InfoBean getInfo() {
        return info;
    }

    public OrdercountBean getOrdercount() {
        return ordercount;
    }

    /** audit_type "1" means the qualification is approved; is_onpay "0" means no pay at the shop. */
    public static class InfoBean {
        private String audit_type;
        private String shop_name;
        private String is_onpay;
        private String shop_logo;

        public String getAudit_type() {
            return audit_type;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getIs_onpay() {
            return is_onpay;
        }

        public String getShop_logo() {
            return shop_logo;
        }
    }

    /** Today's order count and the total, as text. */
    public static class OrdercountBean {
        private TodayBean today;
        private String total;

        public TodayBean getToday() {
            return today;
        }

        public String getTotal() {
            return total;
        }
    }

    public static class TodayBean {
        private String count;

        public String getCount() {
            return count;
        }
    }
}
