package com.dorrobex.A6973453228884.bean;

/**
 * One saved search text of the order search history (a DbUtils table; id counts up).
 */
public class HisSearch {
    private int id;
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
