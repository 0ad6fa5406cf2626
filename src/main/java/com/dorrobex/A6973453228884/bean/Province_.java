package com.dorrobex.A6973453228884.bean;

/**
 * The province, city or district a loaded shop lies in (shop/shopsonShow data.arr.province, city, county).
 */
public class Province_ extends Classification {
}
