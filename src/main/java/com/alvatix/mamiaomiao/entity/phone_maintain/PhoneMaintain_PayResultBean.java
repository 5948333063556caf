/*
 * Holds the result of a submitted order: an order number, a remark and a totalPrice double that
 * reads 0.0 when unset; nothing is validated or computed.
 */
package com.alvatix.mamiaomiao.entity.phone_maintain;

/** 维修单提交后的订单号和金额。 */
public class PhoneMaintain_PayResultBean {
    private String orderNo, remark;
    private double totalPrice;

    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public double getTotalPrice() { return totalPrice; }
    public void setTotalPrice(double totalPrice) { this.totalPrice = totalPrice; }
}
