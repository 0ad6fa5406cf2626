/*
 * Holds two String values, packgeName and packgeNum, set and read through plain accessors with no
 * parsing or checks.
 */
package com.dorrobex.A6973453228884.entity;

public class PackageEntity {
    private String packgeName;
    private String packgeNum;

    public String getPackgeName() {
        return packgeName;
    }

    public void setPackgeName(String packgeName) {
        this.packgeName = packgeName;
    }

    public String getPackgeNum() {
        return packgeNum;
    }

    public void setPackgeNum(String packgeNum) {
        this.packgeNum = packgeNum;
    }
}
