package com.dorrobex.A6973453228884.activity;

/**
 * 下架商品: the shop's products taken off sale (status "5"); a row's edit button opens the editor,
 * which sends the product for review again.
 */
public class OutOfStockGoodsActivity extends PendingAuditGoodsActivity {

    @Override
    String title() {
        return "下架商品";
    }

    @Override
    String status() {
        return "5";
    }
}
