/*
 * Serializable bean holding a category's catalog, category_id and order_limit, each with a plain
 * getter and setter. All three are kept as strings, so order_limit is neither parsed nor checked
 * as a number here.
 */
package com.dorrobex.A6973453228884.model;

import java.io.Serializable;

public class CategoryNameModel implements Serializable{

    private String catalog;
    private String category_id;

    public String getOrder_limit() {
        return order_limit;
    }

    public void setOrder_limit(String order_limit) {
        this.order_limit = order_limit;
    }

    private String order_limit;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }
}
