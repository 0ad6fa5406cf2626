/*
 * Holds one TypeTwo record with the same nine String fields as TypeOne, except that its label is
 * named name, each set and read through an unchecked setter and getter.
 */
package com.dorrobex.A6973453228884.bean;

public class TypeTwo {
    private String id;
    private String pid;
    private String name;
    private String path;
    private String store;
    private String is_use;
    private String img;
    private String createtime;
    private String adminid;
    public void setId(String id) {
        this.id = id;
    }
    public void setPid(String pid) {
        this.pid = pid;
    }
    /**
     * setName receives a parameter called typename but stores it in name, so the property is name
     * here while TypeOne calls the corresponding field typename; code moving data between the two
     * must map one to the other.
     */
    public void setName(String typename) {
        this.name = typename;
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
    public String getName() {
        return name;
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
