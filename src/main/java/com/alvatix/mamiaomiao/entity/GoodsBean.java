/*
 * Holds a product line for a goods list: name, search id, two quantities, two prices, picture,
 * specification and a chosen flag. It implements Parcelable so it can be passed between Android
 * components. Only seven of the nine fields go into the parcel: writeToParcel and the Parcel
 * constructor exchange them in the same order, while isChoose and changeAmount are left out.
 */
package com.alvatix.mamiaomiao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsBean implements Parcelable {
    /**
     * Not written to the parcel, so an instance rebuilt through CREATOR starts with false here.
     */
    private boolean isChoose;
    private String productName;
    private String searchProductId;
    private int amount;
    /**
     * Also excluded from the parcel, so a rebuilt copy has 0.
     */
    private int changeAmount;
    private double actualPrice;
    private double unitPrice;
    private String picturePath;
    private String standard;

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSearchProductId() {
        return searchProductId;
    }

    public void setSearchProductId(String searchProductId) {
        this.searchProductId = searchProductId;
    }

    public int getAmount() {
        return amount;
    }

    public void setChangeAmount(int changeAmount) {
        this.changeAmount = changeAmount;
    }

    public int getChangeAmount() {
        return changeAmount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public double getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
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

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(productName);
        dest.writeString(searchProductId);
        dest.writeInt(amount);
        dest.writeDouble(actualPrice);
        dest.writeDouble(unitPrice);
        dest.writeString(picturePath);
        dest.writeString(standard);
    }

    public GoodsBean() {
    }

    /**
     * Mirrors writeToParcel; the two fields it never reads keep their Java defaults.
     */
    protected GoodsBean(Parcel in) {
        this.productName = in.readString();
        this.searchProductId = in.readString();
        this.amount = in.readInt();
        this.actualPrice = in.readDouble();
        this.unitPrice = in.readDouble();
        this.picturePath = in.readString();
        this.standard = in.readString();
    }

    /**
     * Lets the framework recreate single objects and arrays of this type from a Parcel.
     */
    public static final Parcelable.Creator<GoodsBean> CREATOR = new Parcelable.Creator<GoodsBean>() {
        @Override
        public GoodsBean createFromParcel(Parcel source) {
            return new GoodsBean(source);
        }

        @Override
        public GoodsBean[] newArray(int size) {
            return new GoodsBean[size];
        }
    };
}
