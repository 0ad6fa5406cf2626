/*
 * Extends the common shop row with sixteen more text fields, each behind its own getter and setter
 * pair, so one object carries a loaded shop's contact numbers, pay-at-store settings and fee
 * settings. No method converts or checks a value: flags, times and amounts stay strings, and any
 * field never set stays null.
 */
package com.dorrobex.A6973453228884.bean;

import com.dorrobex.A6973453228884.entity.ShopSonEntity;

/**
 * A shop as shop/shopsonShow answers it (data.arr): the fields every shop row has, and its contact,
 * pay-at-store and fee settings, all values text. onpay_youhui is the JSON text of the full-cut
 * rules, [{"onpay_man":..,"onpay_jian":..}].
 */
public class Shopdetails extends ShopSonEntity {
    /**
     * The two contact numbers are independent, and either may be null or empty while the other is
     * set.
     */
    private String tel1;
    private String tel2;
    private String is_flag;
    private String is_onpay;
    private String onpay_policy;
    /**
     * Holds the rules as one unparsed string. Reading them needs a JSON parse of this text, and
     * edited rules must be written back in the same array shape before calling the setter.
     */
    private String onpay_youhui;
    private String onpay_type_new;
    /**
     * The start and end of the pay-at-store period are plain text. The class neither parses them
     * nor compares one with the other.
     */
    private String onpay_start;
    private String onpay_end;
    private String way;
    private String single;
    private String part;
    private String tableware;
    /**
     * tablewareval is stored apart from tableware and nothing here links the two. A caller that
     * changes one must set the other itself if they belong together.
     */
    private String tablewareval;
    private String subscribe;
    private String auto_confirm;

    public String getTel1() {
        return tel1;
    }

    public void setTel1(String tel1) {
        this.tel1 = tel1;
    }

    public String getTel2() {
        return tel2;
    }

    public void setTel2(String tel2) {
        this.tel2 = tel2;
    }

    public String getIs_flag() {
        return is_flag;
    }

    public void setIs_flag(String is_flag) {
        this.is_flag = is_flag;
    }

    public String getIs_onpay() {
        return is_onpay;
    }

    public void setIs_onpay(String is_onpay) {
        this.is_onpay = is_onpay;
    }

    public String getOnpay_policy() {
        return onpay_policy;
    }

    public void setOnpay_policy(String onpay_policy) {
        this.onpay_policy = onpay_policy;
    }

    public String getOnpay_youhui() {
        return onpay_youhui;
    }

    public void setOnpay_youhui(String onpay_youhui) {
        this.onpay_youhui = onpay_youhui;
    }

    public String getOnpay_type_new() {
        return onpay_type_new;
    }

    public void setOnpay_type_new(String onpay_type_new) {
        this.onpay_type_new = onpay_type_new;
    }

    public String getOnpay_start() {
        return onpay_start;
    }

    public void setOnpay_start(String onpay_start) {
        this.onpay_start = onpay_start;
    }

    public String getOnpay_end() {
        return onpay_end;
    }

    public void setOnpay_end(String onpay_end) {
        this.onpay_end = onpay_end;
    }

    public String getWay() {
        return way;
    }

    public void setWay(String way) {
        this.way = way;
    }

    public String getSingle() {
        return single;
    }

    public void setSingle(String single) {
        this.single = single;
    }

    public String getPart() {
        return part;
    }

    public void setPart(String part) {
        this.part = part;
    }

    public String getTableware() {
        return tableware;
    }

    public void setTableware(String tableware) {
        this.tableware = tableware;
    }

    public String getTablewareval() {
        return tablewareval;
    }

    public void setTablewareval(String tablewareval) {
        this.tablewareval = tablewareval;
    }

    public String getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(String subscribe) {
        this.subscribe = subscribe;
    }

    public String getAuto_confirm() {
        return auto_confirm;
    }

    public void setAuto_confirm(String auto_confirm) {
        this.auto_confirm = auto_confirm;
    }
}
