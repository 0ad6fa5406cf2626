package com.dorrobex.A6973453228884.entity;

import com.dorrobex.A6973453228884.bean.TypeOne;

/**
 * A first-level goods type (Product/typeOneShow): the row TypeOne holds.
 */
public class GoodsOneTypeEntity extends TypeOne {
}
