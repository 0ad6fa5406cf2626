package com.dorrobex.A6973453228884.bean;

/**
 * One shop's QR code: its image URL, name, shop number and area.
 */
public class QRCode {
    private String img;
    private String shop_name;
    private String shop_zid;
    private String area;

    public String getImg() {
        return img;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_zid() {
        return shop_zid;
    }

    public String getArea() {
        return area;
    }
}
