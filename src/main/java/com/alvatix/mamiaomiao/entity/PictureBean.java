/*
 * Bean for the product that matches a chosen spec, made Parcelable so it can travel in a Parcel.
 * writeToParcel writes the five fields with writeValue in a fixed order. The Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so a new field must go at the same
 * position in both.
 */
package com.alvatix.mamiaomiao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** 选中规格对应的商品：id、图片、库存和规格文字。 */
public class PictureBean implements Parcelable {
    private String id, picturePath, colorAndSize;
    private int stock;
    private List<String> pics;

    /**
     * Leaves the strings and pics null and stock 0 until the setters run.
     */
    public PictureBean() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getPicturePath() { return picturePath; }
    public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
    public String getColorAndSize() { return colorAndSize; }
    public void setColorAndSize(String colorAndSize) { this.colorAndSize = colorAndSize; }
    public int getStock() { return stock; }
    public void setStock(int stock) { this.stock = stock; }
    public List<String> getPics() { return pics; }
    public void setPics(List<String> pics) { this.pics = pics; }

    protected PictureBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        id = (String) in.readValue(cl);
        picturePath = (String) in.readValue(cl);
        colorAndSize = (String) in.readValue(cl);
        // writeToParcel always writes stock as a boxed int, so this Integer is never null when the
        // parcel came from that method. A null here would throw on unboxing.
        stock = (Integer) in.readValue(cl);
        pics = (List<String>) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(picturePath);
        dest.writeValue(colorAndSize);
        dest.writeValue(stock);
        dest.writeValue(pics);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<PictureBean> CREATOR = new Creator<PictureBean>() {
        @Override
        public PictureBean createFromParcel(Parcel in) { return new PictureBean(in); }
        @Override
        public PictureBean[] newArray(int size) { return new PictureBean[size]; }
    };
}
