/*
 * Describes an item with name, code, creation time, amount, picture, warranty, rate, day count, a
 * selection flag and an order number, and lets it travel between Android components as a
 * Parcelable. writeToParcel lays the eleven fields out in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence. Any field added
 * later has to go into both places at the same position.
 */
package com.alvatix.mamiaomiao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FixFacility implements Parcelable {

    private String name;
    private String code;
    private String createTime;
    private int amount;
    private String searchProductId;
    private String picturePath;
    private int warrantyPeriod;
    private double rate;
    private int day;
    /**
     * Included in the parcel as one byte, so a copy rebuilt from a Parcel keeps its selected
     * state.
     */
    private boolean select;
    private String orderNo;

    /**
     * Reads in exactly the order writeToParcel writes; a reordering would shift every later value
     * into the wrong field.
     */
    protected FixFacility(Parcel in) {
        name = in.readString();
        code = in.readString();
        createTime = in.readString();
        amount = in.readInt();
        searchProductId = in.readString();
        picturePath = in.readString();
        warrantyPeriod = in.readInt();
        rate = in.readDouble();
        day = in.readInt();
        // The boolean travels as a byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        select = in.readByte() != 0;
        orderNo = in.readString();
    }

    /**
     * Used by the Android framework to rebuild single instances and typed arrays from a Parcel.
     */
    public static final Creator<FixFacility> CREATOR = new Creator<FixFacility>() {
        @Override
        public FixFacility createFromParcel(Parcel in) {
            return new FixFacility(in);
        }

        @Override
        public FixFacility[] newArray(int size) {
            return new FixFacility[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getSearchProductId() {
        return searchProductId;
    }

    public void setSearchProductId(String searchProductId) {
        this.searchProductId = searchProductId;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    public int getWarrantyPeriod() {
        return warrantyPeriod;
    }

    public void setWarrantyPeriod(int warrantyPeriod) {
        this.warrantyPeriod = warrantyPeriod;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public FixFacility() {
    }

    /**
     * Fills only name, code, amount and picturePath. The other strings stay null, the numbers 0
     * and select false, and these defaults are what get parceled.
     */
    public FixFacility(String name, String code, int amount, String picturePath) {
        this.name = name;
        this.code = code;
        this.amount = amount;
        this.picturePath = picturePath;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(code);
        parcel.writeString(createTime);
        parcel.writeInt(amount);
        parcel.writeString(searchProductId);
        parcel.writeString(picturePath);
        parcel.writeInt(warrantyPeriod);
        parcel.writeDouble(rate);
        parcel.writeInt(day);
        parcel.writeByte((byte) (select ? 1 : 0));
        parcel.writeString(orderNo);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors or other special objects.
        return 0;
    }
}
