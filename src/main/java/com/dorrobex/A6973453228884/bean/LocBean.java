/*
 * Collects a located address and its coordinates through setters only. The class has no getters,
 * so its own methods set values but never read them back.
 */
package com.dorrobex.A6973453228884.bean;

/**
 * A located position as DWActivity saves it through DbUtils.
 */
public class LocBean {
    private String province;
    private String city;
    private String district;
    private String addrStr;
    /**
     * A double that is 0.0 when never set, so this field alone can't tell an unset position from a
     * real 0,0 point.
     */
    private double latitude;
    private double longitude;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
