/*
 * Holds an order number string and a double price, both read back exactly as set.
 */
package com.alvatix.mamiaomiao.entity;

/** 下单后返回的订单号和金额。 */
public class SimpleOrderBean {
    private String orderNo;
    private double price;

    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
}
