/*
 * Holds one order line: search and product ids, two names, a specification, an amount, two prices,
 * three boolean markers, a picture path and a tag. It implements Parcelable so it can move between
 * Android components. writeToParcel writes all thirteen fields in declaration order and the Parcel
 * constructor, reached through CREATOR, reads them in the same order, so adding or moving a field
 * means changing both at the same position.
 */
package com.alvatix.mamiaomiao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderTempsBean implements Parcelable {

    private String searchProductId;
    private String name;
    private String standard;
    private int amount;
    private String productId;
    private double price;
    /**
     * Three booleans follow, each parceled as one byte, 1 or 0.
     */
    private boolean isNormal;
    private boolean hasPoints;
    private boolean doublePoints;
    /**
     * A second price alongside price. Both are doubles, so swapping their positions in only one of
     * the parcel methods would exchange them without any error.
     */
    private double unitPrice;
    private String picturePath;
    private String tag;
    /**
     * Kept separately from name; both are written to the parcel, and neither is derived from the
     * other here.
     */
    private String productName;

    /**
     * Leaves every string null, the numbers 0 and the booleans false.
     */
    public OrderTempsBean() {
    }

    protected OrderTempsBean(Parcel in) {
        searchProductId = in.readString();
        name = in.readString();
        standard = in.readString();
        amount = in.readInt();
        productId = in.readString();
        price = in.readDouble();
        // Any non-zero byte reads back as true, matching the 1 or 0 written for each flag.
        isNormal = in.readByte() != 0;
        hasPoints = in.readByte() != 0;
        doublePoints = in.readByte() != 0;
        unitPrice = in.readDouble();
        picturePath = in.readString();
        tag = in.readString();
        productName = in.readString();
    }

    public String getSearchProductId() {
        return searchProductId;
    }

    public void setSearchProductId(String searchProductId) {
        this.searchProductId = searchProductId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isNormal() {
        return isNormal;
    }

    public void setNormal(boolean normal) {
        isNormal = normal;
    }

    public boolean isHasPoints() {
        return hasPoints;
    }

    public void setHasPoints(boolean hasPoints) {
        this.hasPoints = hasPoints;
    }

    public boolean isDoublePoints() {
        return doublePoints;
    }

    public void setDoublePoints(boolean doublePoints) {
        this.doublePoints = doublePoints;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * The order is searchProductId, name, standard, amount, productId, price, the three flag
     * bytes, unitPrice and then the last three strings.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(searchProductId);
        parcel.writeString(name);
        parcel.writeString(standard);
        parcel.writeInt(amount);
        parcel.writeString(productId);
        parcel.writeDouble(price);
        parcel.writeByte((byte) (isNormal ? 1 : 0));
        parcel.writeByte((byte) (hasPoints ? 1 : 0));
        parcel.writeByte((byte) (doublePoints ? 1 : 0));
        parcel.writeDouble(unitPrice);
        parcel.writeString(picturePath);
        parcel.writeString(tag);
        parcel.writeString(productName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the framework to recreate objects and arrays of this type from a Parcel.
     */
    public static final Creator<OrderTempsBean> CREATOR = new Creator<OrderTempsBean>() {
        @Override
        public OrderTempsBean createFromParcel(Parcel in) {
            return new OrderTempsBean(in);
        }

        @Override
        public OrderTempsBean[] newArray(int size) {
            return new OrderTempsBean[size];
        }
    };
}
