package com.dorrobex.A6973453228884.entity;

/**
 * A product of the shop as a printer sees it: printer_id is the asked printer's id when the product
 * is bound to it, else empty; checked is the row's check box.
 */
public class PrinterProduct {
    private String product_id;
    private String product_name;
    private String printer_id;
    private boolean checked;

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

    public String getPrinter_id() {
        return printer_id;
    }

    public void setPrinter_id(String printer_id) {
        this.printer_id = printer_id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
