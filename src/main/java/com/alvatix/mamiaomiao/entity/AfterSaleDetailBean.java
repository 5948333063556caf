/*
 * A plain data holder for one after-sale record, with a getter and setter per field that store and
 * return the value unchanged. Nothing is validated or defaulted beyond Java's zero values:
 * strings, lists and backAccount stay null, and numbers stay 0, when never set. Reading a full
 * detail means walking the nested BankBean and the two GoodsBean lists as well.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 售后单详情：状态、退货地址、退款账户和所退商品。 */
public class AfterSaleDetailBean {
    /**
     * All of these are kept as Strings, including status, afterSaleType and refundType, so callers
     * compare them as text, not numbers.
     */
    private String afterSaleNo, afterSaleType, backAddr, backPhone, backRemark, checkResult,
            createTime, expressName, mailNo, orderNo, reason, refundType, remark, status,
            statusText, time;
    private BankBean backAccount;
    /**
     * goods and orderGoods are separate lists of the same type; either may be null if never set,
     * so check before iterating.
     */
    private List<GoodsBean> goods, orderGoods;
    /**
     * An int, unlike the String status above; it is 0 when not set.
     */
    private int orderStatus;
    /**
     * Held as a double, so money carries binary rounding: 0.1 + 0.2 holds 0.30000000000000004.
     * Round to two decimals when displaying.
     */
    private double totalPrice;

    public String getAfterSaleNo() { return afterSaleNo; }
    public void setAfterSaleNo(String afterSaleNo) { this.afterSaleNo = afterSaleNo; }
    public String getAfterSaleType() { return afterSaleType; }
    public void setAfterSaleType(String afterSaleType) { this.afterSaleType = afterSaleType; }
    public String getBackAddr() { return backAddr; }
    public void setBackAddr(String backAddr) { this.backAddr = backAddr; }
    public String getBackPhone() { return backPhone; }
    public void setBackPhone(String backPhone) { this.backPhone = backPhone; }
    public String getBackRemark() { return backRemark; }
    public void setBackRemark(String backRemark) { this.backRemark = backRemark; }
    public String getCheckResult() { return checkResult; }
    public void setCheckResult(String checkResult) { this.checkResult = checkResult; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getExpressName() { return expressName; }
    public void setExpressName(String expressName) { this.expressName = expressName; }
    public String getMailNo() { return mailNo; }
    public void setMailNo(String mailNo) { this.mailNo = mailNo; }
    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public String getRefundType() { return refundType; }
    public void setRefundType(String refundType) { this.refundType = refundType; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getStatusText() { return statusText; }
    public void setStatusText(String statusText) { this.statusText = statusText; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public BankBean getBackAccount() { return backAccount; }
    public void setBackAccount(BankBean backAccount) { this.backAccount = backAccount; }
    public List<GoodsBean> getGoods() { return goods; }
    public void setGoods(List<GoodsBean> goods) { this.goods = goods; }
    public List<GoodsBean> getOrderGoods() { return orderGoods; }
    public void setOrderGoods(List<GoodsBean> orderGoods) { this.orderGoods = orderGoods; }
    public int getOrderStatus() { return orderStatus; }
    public void setOrderStatus(int orderStatus) { this.orderStatus = orderStatus; }
    public double getTotalPrice() { return totalPrice; }
    public void setTotalPrice(double totalPrice) { this.totalPrice = totalPrice; }
}
