package com.dorrobex.A6973453228884.bean;

/**
 * The answer of shop/questionType: data is the list of problem types offered for feedback.
 */
public class FeedBackBean {

    public static class DataBean {
        private String typeName;

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
