package com.dorrobex.A6973453228884.bean;

import java.io.Serializable;

/**
 * A shop or goods category: its id and name.
 */
public class Classification implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
