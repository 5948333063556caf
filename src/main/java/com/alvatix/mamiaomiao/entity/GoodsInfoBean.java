/*
 * Carries a product search id, quantity, unit price and actual price, and implements Parcelable by
 * writing all four fields in one fixed order that the Parcel constructor reads back.
 */
package com.alvatix.mamiaomiao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsInfoBean implements Parcelable {

    private String searchProductId;
    private int amount;
    private double unitPrice;
    private double actualPrice;


    public String getSearchProductId() {
        return searchProductId;
    }

    public void setSearchProductId(String searchProductId) {
        this.searchProductId = searchProductId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, amount, unitPrice, then actualPrice. The doubles come unit first, the
        // reverse of GoodsBean, so the two classes' parcels are not interchangeable.
        dest.writeString(this.searchProductId);
        dest.writeInt(this.amount);
        dest.writeDouble(this.unitPrice);
        dest.writeDouble(this.actualPrice);
    }

    /**
     * Leaves the id null and the numbers 0.
     */
    public GoodsInfoBean() {
    }

    /**
     * Must read in the same order writeToParcel writes; otherwise the two prices swap silently,
     * since both are doubles.
     */
    protected GoodsInfoBean(Parcel in) {
        this.searchProductId = in.readString();
        this.amount = in.readInt();
        this.unitPrice = in.readDouble();
        this.actualPrice = in.readDouble();
    }

    public static final Parcelable.Creator<GoodsInfoBean> CREATOR = new Parcelable.Creator<GoodsInfoBean>() {
        @Override
        public GoodsInfoBean createFromParcel(Parcel source) {
            return new GoodsInfoBean(source);
        }

        @Override
        public GoodsInfoBean[] newArray(int size) {
            return new GoodsInfoBean[size];
        }
    };
}
