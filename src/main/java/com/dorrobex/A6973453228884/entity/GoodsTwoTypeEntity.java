package com.dorrobex.A6973453228884.entity;

import com.dorrobex.A6973453228884.bean.TypeTwo;

/**
 * A second-level goods type (Shoptype/thirdtype): a TypeTwo row plus is_flag, "Y" for package
 * goods, else SKU goods.
 */
public class GoodsTwoTypeEntity extends TypeTwo {
    private String is_flag;

    public String getIs_flag() {
        return is_flag;
    }

    public void setIs_flag(String is_flag) {
        this.is_flag = is_flag;
    }
}
