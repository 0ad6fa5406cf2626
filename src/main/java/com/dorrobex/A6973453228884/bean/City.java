package com.dorrobex.A6973453228884.bean;

/**
 * A city or district of the region picker (Shoptype/getCitysById by its parent's id): its id and name.
 */
public class City extends Classification {
}
