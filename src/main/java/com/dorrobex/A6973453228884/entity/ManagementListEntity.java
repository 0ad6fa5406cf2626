package com.dorrobex.A6973453228884.entity;

/**
 * One row of the goods hub: icon, name and the count shown beside it.
 */
public class ManagementListEntity {
    private int img;
    private String name;
    private String num;

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
