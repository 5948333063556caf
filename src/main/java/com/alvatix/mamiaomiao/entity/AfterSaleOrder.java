/*
 * Holds one order offered for after-sale: its number, store, goods as OrderTempsBean and total.
 * The getters and setters pass values through unchanged.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 可申请售后的一个订单及其商品，select 为本地勾选状态。 */
public class AfterSaleOrder {
    private String orderNo, storeName;
    private List<OrderTempsBean> goods;
    private double totalPrice;
    /**
     * Starts false for every new instance; only setSelect changes it.
     */
    private boolean select;

    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getStoreName() { return storeName; }
    public void setStoreName(String storeName) { this.storeName = storeName; }
    public List<OrderTempsBean> getGoods() { return goods; }
    public void setGoods(List<OrderTempsBean> goods) { this.goods = goods; }
    public double getTotalPrice() { return totalPrice; }
    public void setTotalPrice(double totalPrice) { this.totalPrice = totalPrice; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
