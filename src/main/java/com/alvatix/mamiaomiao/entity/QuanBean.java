/*
 * Holds a coupon's id, name and isGet flag. Because it implements Serializable and its fields are
 * only strings and a boolean, the whole object can go through Java serialization.
 */
package com.alvatix.mamiaomiao.entity;

import java.io.Serializable;

/** 商品页可领的优惠券。 */
public class QuanBean implements Serializable {
    private String id, name;
    private boolean isGet;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isIsGet() { return isGet; }
    public void setIsGet(boolean isGet) { this.isGet = isGet; }
}
