/*
 * Carries one comment as twelve text fields with getter and setter pairs and no logic, so display
 * code decides how to show a rating, a missing picture or an absent reply. Pictures sit in five
 * fixed fields rather than a list, so a reader that wants every picture must check img1 to img5
 * one by one.
 */
package com.dorrobex.A6973453228884.entity;

/**
 * One customer comment: conform is the star rating, img1..img5 picture URLs ("" when absent),
 * shop_reply the shop's answer and qqbb_reply the platform's.
 */
public class CommentListEntity {
    private String comment_id;
    private String username;
    private String time;
    private String content;
    /**
     * The rating is text, so any star display must first parse it to a number and handle a value
     * that does not parse.
     */
    private String conform;
    /**
     * An absent picture is the empty string, not null, so test for emptiness before loading. A
     * null here means only that the field was never set.
     */
    private String img1;
    private String img2;
    private String img3;
    private String img4;
    private String img5;
    /**
     * The shop's reply and the platform's reply are separate fields, so either can be present
     * without the other.
     */
    private String shop_reply;
    private String qqbb_reply;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getConform() {
        return conform;
    }

    public void setConform(String conform) {
        this.conform = conform;
    }

    public String getImg1() {
        return img1;
    }

    public void setImg1(String img1) {
        this.img1 = img1;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getImg3() {
        return img3;
    }

    public void setImg3(String img3) {
        this.img3 = img3;
    }

    public String getImg4() {
        return img4;
    }

    public void setImg4(String img4) {
        this.img4 = img4;
    }

    public String getImg5() {
        return img5;
    }

    public void setImg5(String img5) {
        this.img5 = img5;
    }

    public String getShop_reply() {
        return shop_reply;
    }

    public void setShop_reply(String shop_reply) {
        this.shop_reply = shop_reply;
    }

    public String getQqbb_reply() {
        return qqbb_reply;
    }

    public void setQqbb_reply(String qqbb_reply) {
        this.qqbb_reply = qqbb_reply;
    }
}
