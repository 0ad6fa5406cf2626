/*
 * Maps the user info answer onto ApiResponse with data typed as the nested DataBean, which holds
 * five product counts by status, the shop's audit text and an InfoBean with the audit type. All
 * values are strings filled through setters, so callers parse the counts themselves and compare
 * audit_type as text.
 */
package com.dorrobex.A6973453228884.entity;

/**
 * The answer of user/getUserinfoByUid: the product counts per status and the shop's audit state.
 */
public class UserInfo extends ApiResponse<UserInfo.DataBean> {

    /** Counts: draft, on sale, waiting for review, rejected, off sale; status is the audit text. */
    public static class DataBean {
        /**
         * Each count is text, so a badge or sum must parse it and treat null, meaning unset, as
         * missing rather than zero.
         */
        private String productcount_cg;
        private String productcount;
        private String productcount_dsh;
        private String productcount_bh;
        private String productcount_off;
        /**
         * Text of the audit state, kept apart from info.audit_type, which holds the code the app
         * checks.
         */
        private String status;
        /**
         * Nested object, null until setInfo is called, so read audit_type through it only after a
         * null check.
         */
        private InfoBean info;

        public String getProductcount_cg() {
            return productcount_cg;
        }

        public void setProductcount_cg(String productcount_cg) {
            this.productcount_cg = productcount_cg;
        }

        public String getProductcount() {
            return productcount;
        }

        public void setProductcount(String productcount) {
            this.productcount = productcount;
        }

        public String getProductcount_dsh() {
            return productcount_dsh;
        }

        public void setProductcount_dsh(String productcount_dsh) {
            this.productcount_dsh = productcount_dsh;
        }

        public String getProductcount_bh() {
            return productcount_bh;
        }

        public void setProductcount_bh(String productcount_bh) {
            this.productcount_bh = productcount_bh;
        }

        public String getProductcount_off() {
            return productcount_off;
        }

        public void setProductcount_off(String productcount_off) {
            this.productcount_off = productcount_off;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }
    }

    /** audit_type "1" means the shop is approved. */
    public static class InfoBean {
        private String audit_type;

        public String getAudit_type() {
            return audit_type;
        }

        public void setAudit_type(String audit_type) {
            this.audit_type = audit_type;
        }
    }
}
