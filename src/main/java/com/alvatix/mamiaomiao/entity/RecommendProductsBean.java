/*
 * Holds a recommended product's name, picture path, link and price. As a Serializable object whose
 * fields are only strings and a double, it can be written out whole by Java serialization.
 */
package com.alvatix.mamiaomiao.entity;

import java.io.Serializable;

/** 推荐商品。 */
public class RecommendProductsBean implements Serializable {
    private String name, picturePath, link;
    private double price;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPicturePath() { return picturePath; }
    public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
}
