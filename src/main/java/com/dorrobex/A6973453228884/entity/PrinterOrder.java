/*
 * Extends Printer with one GoodsSalesEntity.DataBean item, stored and returned exactly as given.
 */
package com.dorrobex.A6973453228884.entity;

public class PrinterOrder extends Printer {
    private GoodsSalesEntity.DataBean item;

    public GoodsSalesEntity.DataBean getItem() {
        return item;
    }

    public void setItem(GoodsSalesEntity.DataBean item) {
        this.item = item;
    }
}
