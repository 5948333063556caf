/*
 * Holds a repair order detail with ten strings, two money doubles, one int status and a list of
 * order lines. Compared with PhoneMaintain_Order_Detail_bean, it adds mailNo and lacks the
 * fp-prefixed fields, shipTime, frontMoney, orderType and payType. Its ItemsBean has the same
 * seven fields as that class's ItemsBean, yet the two nested classes are distinct types and cannot
 * be assigned to each other.
 */
package com.alvatix.mamiaomiao.entity.phone_maintain;

import java.util.List;

/** 维修师傅看到的维修订单详情。 */
public class PhoneMaintain_repaire_OrderDetail_Bean {
    /**
     * mailNo is a plain string with no format check; it is null until set.
     */
    private String orderNo, consignee, phone, address, createTime, expressName, hopeTakeTime,
            mailNo, remark, statusString;
    /**
     * Neither double is derived here; totalPrice is not checked against freight plus item prices,
     * and both read 0.0 when unset.
     */
    private double freight, totalPrice;
    /**
     * status and statusString are set separately, so a caller updating one must update the other.
     */
    private int status;
    private List<ItemsBean> items;

    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getConsignee() { return consignee; }
    public void setConsignee(String consignee) { this.consignee = consignee; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getExpressName() { return expressName; }
    public void setExpressName(String expressName) { this.expressName = expressName; }
    public String getHopeTakeTime() { return hopeTakeTime; }
    public void setHopeTakeTime(String hopeTakeTime) { this.hopeTakeTime = hopeTakeTime; }
    public String getMailNo() { return mailNo; }
    public void setMailNo(String mailNo) { this.mailNo = mailNo; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getStatusString() { return statusString; }
    public void setStatusString(String statusString) { this.statusString = statusString; }
    public double getFreight() { return freight; }
    public void setFreight(double freight) { this.freight = freight; }
    public double getTotalPrice() { return totalPrice; }
    public void setTotalPrice(double totalPrice) { this.totalPrice = totalPrice; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public List<ItemsBean> getItems() { return items; }
    public void setItems(List<ItemsBean> items) { this.items = items; }

    /**
     * One line of the order; amount is an int and price a double, so a line total is computed by
     * the caller. For example, amount 3 and price 20.0 give 60.0.
     */
    public static class ItemsBean {
        private String productName, picturePath, problem, serialNum;
        private int amount;
        private double price;
        private boolean isRepair;

        public String getProductName() { return productName; }
        public void setProductName(String productName) { this.productName = productName; }
        public String getPicturePath() { return picturePath; }
        public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
        public String getProblem() { return problem; }
        public void setProblem(String problem) { this.problem = problem; }
        public String getSerialNum() { return serialNum; }
        public void setSerialNum(String serialNum) { this.serialNum = serialNum; }
        public int getAmount() { return amount; }
        public void setAmount(int amount) { this.amount = amount; }
        public double getPrice() { return price; }
        public void setPrice(double price) { this.price = price; }
        public boolean isIsRepair() { return isRepair; }
        public void setIsRepair(boolean isRepair) { this.isRepair = isRepair; }
    }
}
