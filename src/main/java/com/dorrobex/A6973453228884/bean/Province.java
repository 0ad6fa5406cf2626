package com.dorrobex.A6973453228884.bean;

/**
 * A province of the region picker (Shoptype/getCitysById with parent 0): its id and name.
 */
public class Province extends Classification {
}
