/*
 * Holds one printer's settings and can travel in an Intent or Bundle as a Parcelable.
 * writeToParcel writes the eleven fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order.
 */
package com.dorrobex.A6973453228884.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A receipt printer of the shop. type 0 is a network printer (ip, port), 1 a Bluetooth one (mac,
 * real_name); amount is the number of copies, pager_width 0 for 58 mm paper, other 80 mm; flag 0
 * prints for the kitchen, 1 for the bar or delivery; split "1" prints one receipt per product.
 */
public class Printer implements Parcelable {
    private String id;
    private String name;
    /**
     * amount, type and port are boxed Integers, so each may be null, and they go through
     * writeValue and readValue, which keep a null. pager_width and flag are primitive ints that
     * default to 0, so a printer never set gets 58 mm paper and flag 0.
     */
    private Integer amount;
    private String split;
    private int pager_width;
    private int flag;
    private Integer type;
    private String ip;
    private Integer port;
    private String mac;
    private String real_name;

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

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getSplit() {
        return split;
    }

    public void setSplit(String split) {
        this.split = split;
    }

    public int getPager_width() {
        return pager_width;
    }

    public void setPager_width(int pager_width) {
        this.pager_width = pager_width;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public Printer() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A Parcel has no field names, so
     * adding, removing or reordering a field on one side but not the other shifts every later
     * value.
     */
    protected Printer(Parcel in) {
        id = in.readString();
        name = in.readString();
        // readValue with a null class loader returns the boxed Integer that writeValue wrote, or
        // null if null was written.
        amount = (Integer) in.readValue(null);
        split = in.readString();
        pager_width = in.readInt();
        flag = in.readInt();
        type = (Integer) in.readValue(null);
        ip = in.readString();
        port = (Integer) in.readValue(null);
        mac = in.readString();
        real_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeValue(amount);
        dest.writeString(split);
        dest.writeInt(pager_width);
        dest.writeInt(flag);
        dest.writeValue(type);
        dest.writeString(ip);
        dest.writeValue(port);
        dest.writeString(mac);
        dest.writeString(real_name);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcelable contract requires this public static field. Android uses it to rebuild a
     * Printer and to allocate arrays when unparceling.
     */
    public static final Creator<Printer> CREATOR = new Creator<Printer>() {
        @Override
        public Printer createFromParcel(Parcel in) {
            return new Printer(in);
        }

        @Override
        public Printer[] newArray(int size) {
            return new Printer[size];
        }
    };
}
