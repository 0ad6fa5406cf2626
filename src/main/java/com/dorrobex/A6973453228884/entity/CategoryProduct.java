/*
 * Holds a category with its id, catalog, order limit, product list and a checked flag, and can
 * pass through an Android Parcel. writeToParcel writes only the three String fields, and the
 * Parcel constructor reads them back in the same order. The product list and the checked flag are
 * not parceled, so a copy rebuilt from a Parcel has a null item and isChecked set to false.
 */
package com.dorrobex.A6973453228884.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CategoryProduct implements Parcelable {
    private String category_id;
    private String catalog;
    private String order_limit;
    private List<PrinterProduct> item;
    /**
     * A selection flag that starts false and is kept only in memory.
     */
    private boolean isChecked;

    public List<PrinterProduct> getItem() {
        return item;
    }

    public void setItem(List<PrinterProduct> item) {
        this.item = item;
    }

    public String getOrder_limit() {
        return order_limit;
    }

    public void setOrder_limit(String order_limit) {
        this.order_limit = order_limit;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public CategoryProduct() {

    }

    /**
     * Reads category_id, catalog and order_limit in the exact order writeToParcel writes them. If
     * the order changes on either side, the values end up in the wrong fields.
     */
    protected CategoryProduct(Parcel in) {
        category_id = in.readString();
        catalog = in.readString();
        order_limit= in.readString();
    }

    /**
     * Parcelable needs this to rebuild instances. createFromParcel hands off to the Parcel
     * constructor, and newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<CategoryProduct> CREATOR = new Creator<CategoryProduct>() {
        @Override
        public CategoryProduct createFromParcel(Parcel in) {
            return new CategoryProduct(in);
        }

        @Override
        public CategoryProduct[] newArray(int size) {
            return new CategoryProduct[size];
        }
    };

    /**
     * Returns 0 because none of the parceled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category_id);
        dest.writeString(catalog);
        dest.writeString(order_limit);
    }
}
