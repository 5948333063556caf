/*
 * Holds a repair order's detail: thirteen strings for order number, recipient, address, times,
 * remark, status text and the fp-prefixed values, plus three money doubles, three int codes and
 * the order items. Each field has a plain getter and setter. Nothing here computes totalPrice from
 * the items or freight, and nothing keeps statusString matching the numeric status.
 */
package com.alvatix.mamiaomiao.entity.phone_maintain;

import java.util.List;

/** 维修订单详情。 */
public class PhoneMaintain_Order_Detail_bean {
    /**
     * Times such as createTime, hopeTakeTime and shipTime are kept as raw strings, so no format is
     * checked and any comparison would be textual.
     */
    private String orderNo, consignee, phone, address, createTime, expressName, fpUrl, fphm, fptt,
            hopeTakeTime, remark, shipTime, statusString;
    /**
     * Three independent doubles: the class keeps no relation among freight, frontMoney and
     * totalPrice. All default to 0.0, so an absent amount cannot be told apart from a zero one.
     */
    private double freight, frontMoney, totalPrice;
    /**
     * Int codes with no range check; each is 0 when unset.
     */
    private int orderType, payType, status;
    /**
     * Returned as stored, without a copy; null until set.
     */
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
    public String getFpUrl() { return fpUrl; }
    public void setFpUrl(String fpUrl) { this.fpUrl = fpUrl; }
    public String getFphm() { return fphm; }
    public void setFphm(String fphm) { this.fphm = fphm; }
    public String getFptt() { return fptt; }
    public void setFptt(String fptt) { this.fptt = fptt; }
    public String getHopeTakeTime() { return hopeTakeTime; }
    public void setHopeTakeTime(String hopeTakeTime) { this.hopeTakeTime = hopeTakeTime; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getShipTime() { return shipTime; }
    public void setShipTime(String shipTime) { this.shipTime = shipTime; }
    public String getStatusString() { return statusString; }
    public void setStatusString(String statusString) { this.statusString = statusString; }
    public double getFreight() { return freight; }
    public void setFreight(double freight) { this.freight = freight; }
    public double getFrontMoney() { return frontMoney; }
    public void setFrontMoney(double frontMoney) { this.frontMoney = frontMoney; }
    public double getTotalPrice() { return totalPrice; }
    public void setTotalPrice(double totalPrice) { this.totalPrice = totalPrice; }
    public int getOrderType() { return orderType; }
    public void setOrderType(int orderType) { this.orderType = orderType; }
    public int getPayType() { return payType; }
    public void setPayType(int payType) { this.payType = payType; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public List<ItemsBean> getItems() { return items; }
    public void setItems(List<ItemsBean> items) { this.items = items; }

    /**
     * One order line with product name, picture, problem, serial, amount and price. Nothing
     * multiplies amount by price here, so a line total such as 2 × 50.0 = 100.0 must be computed
     * by the caller.
     */
    public static class ItemsBean {
        private String productName, picturePath, problem, serialNum;
        private int amount;
        private double price;
        /**
         * The field name already starts with is, which is why the getter reads isIsRepair; it
         * defaults to false.
         */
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
