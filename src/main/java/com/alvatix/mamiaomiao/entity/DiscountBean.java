/*
 * The shared base of OrderBean.CouponsBean and OrderBean.RedPacketsBean, each of which adds only
 * an id. Being Serializable lets those subclasses be written into a Parcel as Serializable values.
 */
package com.alvatix.mamiaomiao.entity;

import java.io.Serializable;

/** 优惠券和红包共有的部分：名称、面额、满减门槛、有效期、能否使用。 */
public class DiscountBean implements Serializable {
    private String name, startDate, expiredDate;
    /**
     * Both default to 0.0. startDate and expiredDate above stay as the source's text; no date
     * parsing happens here.
     */
    private double price, metPrice;
    private boolean canUse;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getStartDate() { return startDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public String getExpiredDate() { return expiredDate; }
    public void setExpiredDate(String expiredDate) { this.expiredDate = expiredDate; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public double getMetPrice() { return metPrice; }
    public void setMetPrice(double metPrice) { this.metPrice = metPrice; }
    public boolean isCanUse() { return canUse; }
    public void setCanUse(boolean canUse) { this.canUse = canUse; }
}
