package com.dorrobex.A6973453228884.entity;

/**
 * One message of the message center. An order message's detail_type names the sales management
 * tab its order is on: "18", "16", "19", "4" or "refund".
 */
public class MessageCenterListEntity {
    private String title;
    private String content;
    private String add_time;
    private String detail_type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getDetail_type() {
        return detail_type;
    }

    public void setDetail_type(String detail_type) {
        this.detail_type = detail_type;
    }
}
