package com.dorrobex.A6973453228884.model;

import com.dorrobex.A6973453228884.bean.QRCode;

/**
 * Answer of ewm/getShopsBySid as Gson reads it: the shop's name, area and the URL of its pay QR
 * image under data.
 */
public class QRcode {
    private QRCode data;

    public QRCode getData() {
        return data;
    }
}
