/*
 * Holds the full view of one order: top-level fields, goods as GoodsBeanX, and a list of
 * ShardingPayOrderBean sub-orders. Each sub-order has its own number, status text, list of strings
 * and GoodsBean lines that carry names, prices and a tag. The top-level goods hold only product
 * ids with amounts, so product names and prices are reached through shardingPayOrder and then each
 * entry's goods. No method computes or validates anything, and every value comes from the setters.
 */
package com.alvatix.mamiaomiao.entity.user;

import java.util.List;

/** 订单详情：收货信息、状态、商品和拆分的子订单。 */
public class OrderDetail {
    /**
     * Contact, address and time fields are all plain Strings. createTime and shippedTime are text,
     * so any date math needs parsing first.
     */
    private String orderNo, address, afterSaleNo, buyer, consignee, consigneePhone, createTime,
            expressName, remark, shippedTime, statusString;
    /**
     * The expiry is split into day, hour and minutes ints with no range checks, and nothing here
     * folds minutes above 59 into hours. invoiceType, payType and status are codes whose meanings
     * this class does not define.
     */
    private int expiredDay, expiredHour, expiredMinutes, invoiceType, payType, status;
    /**
     * Doubles that nothing here checks against the goods prices inside the sub-orders.
     */
    private double freight, totalPrice;
    /**
     * Stored as given, not derived from status or afterSaleNo.
     */
    private boolean canBack;
    /**
     * A list of strings kept by reference, null until set.
     */
    private List<String> remittanceConf;
    /**
     * Holds only an id and an amount per line. Matching a line to its priced entry in a sub-order
     * means comparing searchProductId strings with equals.
     */
    private List<GoodsBeanX> goods;
    /**
     * Each sub-order has its own orderNo and statusString fields, separate from the parent's. A
     * shown number or status must come from the level being displayed.
     */
    private List<ShardingPayOrderBean> shardingPayOrder;

    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getAfterSaleNo() { return afterSaleNo; }
    public void setAfterSaleNo(String afterSaleNo) { this.afterSaleNo = afterSaleNo; }
    public String getBuyer() { return buyer; }
    public void setBuyer(String buyer) { this.buyer = buyer; }
    public String getConsignee() { return consignee; }
    public void setConsignee(String consignee) { this.consignee = consignee; }
    public String getConsigneePhone() { return consigneePhone; }
    public void setConsigneePhone(String consigneePhone) { this.consigneePhone = consigneePhone; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public String getExpressName() { return expressName; }
    public void setExpressName(String expressName) { this.expressName = expressName; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getShippedTime() { return shippedTime; }
    public void setShippedTime(String shippedTime) { this.shippedTime = shippedTime; }
    public String getStatusString() { return statusString; }
    public void setStatusString(String statusString) { this.statusString = statusString; }
    public int getExpiredDay() { return expiredDay; }
    public void setExpiredDay(int expiredDay) { this.expiredDay = expiredDay; }
    public int getExpiredHour() { return expiredHour; }
    public void setExpiredHour(int expiredHour) { this.expiredHour = expiredHour; }
    public int getExpiredMinutes() { return expiredMinutes; }
    public void setExpiredMinutes(int expiredMinutes) { this.expiredMinutes = expiredMinutes; }
    public int getInvoiceType() { return invoiceType; }
    public void setInvoiceType(int invoiceType) { this.invoiceType = invoiceType; }
    public int getPayType() { return payType; }
    public void setPayType(int payType) { this.payType = payType; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public double getFreight() { return freight; }
    public void setFreight(double freight) { this.freight = freight; }
    public double getTotalPrice() { return totalPrice; }
    public void setTotalPrice(double totalPrice) { this.totalPrice = totalPrice; }
    public boolean isCanBack() { return canBack; }
    public void setCanBack(boolean canBack) { this.canBack = canBack; }
    public List<String> getRemittanceConf() { return remittanceConf; }
    public void setRemittanceConf(List<String> remittanceConf) { this.remittanceConf = remittanceConf; }
    public List<GoodsBeanX> getGoods() { return goods; }
    public void setGoods(List<GoodsBeanX> goods) { this.goods = goods; }
    public List<ShardingPayOrderBean> getShardingPayOrder() { return shardingPayOrder; }
    public void setShardingPayOrder(List<ShardingPayOrderBean> shardingPayOrder) { this.shardingPayOrder = shardingPayOrder; }

    /**
     * A different type from ShardingPayOrderBean.GoodsBean, so a list of one cannot be assigned to
     * a field of the other.
     */
    public static class GoodsBeanX {
        private String searchProductId;
        private int amount;

        public String getSearchProductId() { return searchProductId; }
        public void setSearchProductId(String searchProductId) { this.searchProductId = searchProductId; }
        public int getAmount() { return amount; }
        public void setAmount(int amount) { this.amount = amount; }
    }

    public static class ShardingPayOrderBean {
        /**
         * fpUrl and fptt are separate strings, and nothing here requires one when the other is
         * set.
         */
        private String orderNo, fpUrl, fptt, mailNo, statusString;
        /**
         * Kept beside mailNo as in MyOrder.ListBean, and both are stored as given.
         */
        private List<String> nuList;
        private List<GoodsBean> goods;

        public String getOrderNo() { return orderNo; }
        public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
        public String getFpUrl() { return fpUrl; }
        public void setFpUrl(String fpUrl) { this.fpUrl = fpUrl; }
        public String getFptt() { return fptt; }
        public void setFptt(String fptt) { this.fptt = fptt; }
        public String getMailNo() { return mailNo; }
        public void setMailNo(String mailNo) { this.mailNo = mailNo; }
        public String getStatusString() { return statusString; }
        public void setStatusString(String statusString) { this.statusString = statusString; }
        public List<String> getNuList() { return nuList; }
        public void setNuList(List<String> nuList) { this.nuList = nuList; }
        public List<GoodsBean> getGoods() { return goods; }
        public void setGoods(List<GoodsBean> goods) { this.goods = goods; }

        public static class GoodsBean {
            private String productName, picturePath, searchProductId, standard, tag;
            private int amount;
            /**
             * price and unitPrice are stored side by side, and neither is computed from the other
             * or from amount. Computing 3 × 19.9 in double math gives 59.699999999999996, so round
             * before display.
             */
            private double price, unitPrice;

            public String getProductName() { return productName; }
            public void setProductName(String productName) { this.productName = productName; }
            public String getPicturePath() { return picturePath; }
            public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
            public String getSearchProductId() { return searchProductId; }
            public void setSearchProductId(String searchProductId) { this.searchProductId = searchProductId; }
            public String getStandard() { return standard; }
            public void setStandard(String standard) { this.standard = standard; }
            public String getTag() { return tag; }
            public void setTag(String tag) { this.tag = tag; }
            public int getAmount() { return amount; }
            public void setAmount(int amount) { this.amount = amount; }
            public double getPrice() { return price; }
            public void setPrice(double price) { this.price = price; }
            public double getUnitPrice() { return unitPrice; }
            public void setUnitPrice(double unitPrice) { this.unitPrice = unitPrice; }
        }
    }
}
