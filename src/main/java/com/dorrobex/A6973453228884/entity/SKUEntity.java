package com.dorrobex.A6973453228884.entity;

/**
 * One SKU row typed on the goods screens: property, stock and article number.
 */
public class SKUEntity {
    private String property;
    private String stock;
    private String artno;

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getArtno() {
        return artno;
    }

    public void setArtno(String artno) {
        this.artno = artno;
    }
}
