package com.dorrobex.A6973453228884.bean;

/**
 * One full-cut rule being edited: spend man, get jian off.
 */
public class Preferential {
    private String man;
    private String jian;

    public String getMan() {
        return man;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public String getJian() {
        return jian;
    }

    public void setJian(String jian) {
        this.jian = jian;
    }
}
