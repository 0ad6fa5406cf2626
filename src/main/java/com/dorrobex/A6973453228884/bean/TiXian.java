/*
 * Holds one TiXian record as text: ids, amounts, bank details, type codes, confirmation data and
 * times, each with a setter that stores its argument as given and a getter that returns it.
 * Nothing is computed or validated, every field starts null, and any arithmetic on the amounts is
 * left to callers after parsing.
 */
package com.dorrobex.A6973453228884.bean;

public class TiXian {
    private String id;
    private String oid;
    private String oid_type;
    private String uid;
    private String uid_type;
    /**
     * money, total_fee, fan, true_pay and the price fields are Strings, so adding them with +
     * concatenates: "10.50" + "2.00" gives "10.502.00", and a real sum needs parsing first, for
     * example with new BigDecimal.
     */
    private String money;
    private String total_fee;
    private String fan;
    private String true_pay;
    private String youhui_price;//网店优惠金额
    private String promotion_price;//平台促销金额
    private String coupon_price;//商家优惠券
    /**
     * shop_price and platform_price are stored independently of youhui_price, promotion_price and
     * coupon_price; no total across them is checked here.
     */
    private String shop_price;//商家承担的
    private String platform_price;//平台承担的
    private String bank_name;
    /**
     * Held as a String, bank_number keeps leading zeros and digits beyond the range of long, which
     * a numeric field would lose ("0012" as a long is 12).
     */
    private String bank_number;
    private String sub_name;
    /**
     * type and ttype are two separate codes with no relation enforced between them.
     */
    private String type;
    private String ttype;
    private String confirm;
    /**
     * addtime, gettime and comtime are free-form Strings with no enforced format, so ordering them
     * needs parsing in whatever format the data uses.
     */
    private String addtime;
    private String gettime;
    private String comtime;
    private String confirmuid;
    private String mark;
    private String statusname;
    /**
     * Setters store arguments unchanged with no null guard, so passing null clears the field.
     */
    public void setId(String id) {this.id = id;}
    public void setOid(String oid) {this.oid = oid;}
    public void setOid_type(String oid_type) {this.oid_type = oid_type;}
    public void setUid(String uid) {this.uid = uid;}
    public void setUid_type(String uid_type) {this.uid_type = uid_type;}
    public void setMoney(String money) {this.money = money;}
    public void setTotal_fee(String total_fee) {this.total_fee = total_fee;}
    public void setFan(String fan) {this.fan = fan;}
    public void setTrue_pay(String true_pay) {this.true_pay = true_pay;}
    public void setYouhui_price(String youhui_price) {this.youhui_price = youhui_price;}
    public void setPromotion_price(String promotion_price) {this.promotion_price = promotion_price;}
    public void setCoupon_price(String coupon_price) {this.coupon_price = coupon_price;}
    public void setShop_price(String shop_price) {this.shop_price = shop_price;}
    public void setPlatform_price(String platform_price) {this.platform_price = platform_price;}
    public void setBank_name(String bank_name) {this.bank_name = bank_name;}
    public void setBank_number(String bank_number) {this.bank_number = bank_number;}
    public void setSub_name(String sub_name) {this.sub_name = sub_name;}
    public void setType(String type) {this.type = type;}
    public void setTtype(String ttype) {this.ttype = ttype;}
    public void setConfirm(String confirm) {this.confirm = confirm;}
    public void setAddtime(String addtime) {this.addtime = addtime;}
    public void setGettime(String gettime) {this.gettime = gettime;}
    public void setComtime(String comtime) {this.comtime = comtime;}
    public void setConfirmuid(String confirmuid) {this.confirmuid = confirmuid;}
    public void setMark(String mark) {this.mark = mark;}
    public void setStatusname(String statusname) {this.statusname = statusname;}

    public String getId() {return id;}
    public String getOid() {return oid;}
    public String getOid_type() {return oid_type;}
    public String getUid() {return uid;}
    public String getUid_type() {return uid_type;}
    public String getMoney() {return money;}
    public String getTotal_fee() {return total_fee;}
    public String getFan() {return fan;}
    public String getTrue_pay() {return true_pay;}
    public String getYouhui_price() {return youhui_price;}
    public String getPromotion_price() {return promotion_price;}
    public String getCoupon_price() {return coupon_price;}
    public String getShop_price() {return shop_price;}
    public String getPlatform_price() {return platform_price;}
    public String getBank_name() {return bank_name;}
    public String getBank_number() {return bank_number;}
    public String getSub_name() {return sub_name;}
    public String getType() {return type;}
    public String getTtype() {return ttype;}
    public String getConfirm() {return confirm;}
    public String getAddtime() {return addtime;}
    public String getGettime() {return gettime;}
    public String getComtime() {return comtime;}
    public String getConfirmuid() {return confirmuid;}
    public String getMark() {return mark;}
    public String getStatusname() {return statusname;}
}
