package com.dorrobex.A6973453228884.entity;

/**
 * An order found by the order search; the same fields (and ItemBean) as the order lists' DataBean.
 */
public class SearchResultEntity extends GoodsSalesEntity.DataBean {
}
