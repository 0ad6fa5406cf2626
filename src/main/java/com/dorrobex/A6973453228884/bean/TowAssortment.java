package com.dorrobex.A6973453228884.bean;

import com.dorrobex.A6973453228884.entity.GoodsTwoTypeEntity;

/**
 * A row of the second-level goods type list (Shoptype/thirdtype).
 */
public class TowAssortment extends GoodsTwoTypeEntity {
}
