/*
 * Holds one spec row as four text values behind plain getter and setter pairs. Nothing is parsed
 * or checked, so price, stock and supply price stay strings that a caller must convert before any
 * arithmetic.
 */
package com.dorrobex.A6973453228884.bean;

/**
 * One spec row of a product (skulist): name, price, stock and supply price.
 */
public class GoodsSku {
    private String name;
    private String price;
    private String inventory;
    private String supply_price;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getSupply_price() {
        return supply_price;
    }

    public void setSupply_price(String supply_price) {
        this.supply_price = supply_price;
    }
}
