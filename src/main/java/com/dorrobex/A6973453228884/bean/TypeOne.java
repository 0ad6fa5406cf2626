/*
 * Holds one TypeOne record as nine text fields, each set and read through a plain setter and
 * getter with no validation, so all start null.
 */
package com.dorrobex.A6973453228884.bean;

public class TypeOne {
    private String id;
    /**
     * pid is stored as text alongside id; nothing here checks that it refers to an existing id or
     * differs from this record's own id.
     */
    private String pid;
    private String typename;
    private String path;
    private String store;
    private String is_use;
    /**
     * img and createtime are left unparsed, so callers must handle null and whatever format the
     * data arrives in.
     */
    private String img;
    private String createtime;
    private String adminid;
    public void setId(String id) {
        this.id = id;
    }
    public void setPid(String pid) {
        this.pid = pid;
    }
    public void setTypename(String typename) {
        this.typename = typename;
    }
    public void setPath(String path) {
        this.path = path;
    }
    public void setStore(String store) {
        this.store = store;
    }
    public void setIs_use(String is_use) {
        this.is_use = is_use;
    }
    public void setImg(String img) {
        this.img = img;
    }
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
    public void setAdminid(String adminid) {
        this.adminid = adminid;
    }
    public String getId() {
        return id;
    }
    public String getPid() {
        return pid;
    }
    public String getTypename() {
        return typename;
    }
    public String getPath() {
        return path;
    }
    public String getStore() {
        return store;
    }
    public String getIs_use() {
        return is_use;
    }
    public String getImg() {
        return img;
    }
    public String getCreatetime() {
        return createtime;
    }
    public String getAdminid() {
        return adminid;
    }
}
