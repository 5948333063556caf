/*
 * Plain data holders for one order's detail: OrderDetail carries no state of its own and only
 * nests two bean types. Each ShardingPayOrderBean describes one sub-order with its store, shipping
 * and price fields, and owns a list of GoodsBea line items. Nothing here computes or checks
 * values. Every getter returns the field as last set, and every setter stores the given reference
 * as is, so a list passed in stays shared with the caller.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 订单详情里按库房拆分的子订单。 */
public class OrderDetail {

    public static class ShardingPayOrderBean {
        private String storeName, statusString, expressName, fpUrl, mailNo;
        /**
         * Money is kept as double. totalPrice is not summed from goods or freight here, so it is
         * whatever value was last set.
         */
        private double freight, totalPrice;
        /**
         * nuList and mailNo are set independently, and nothing keeps them in step with each other
         * or with goods.
         */
        private List<String> nuList;
        private List<GoodsBea> goods;

        public String getStoreName() { return storeName; }
        public void setStoreName(String storeName) { this.storeName = storeName; }
        public String getStatusString() { return statusString; }
        public void setStatusString(String statusString) { this.statusString = statusString; }
        public String getExpressName() { return expressName; }
        public void setExpressName(String expressName) { this.expressName = expressName; }
        public String getFpUrl() { return fpUrl; }
        public void setFpUrl(String fpUrl) { this.fpUrl = fpUrl; }
        public String getMailNo() { return mailNo; }
        public void setMailNo(String mailNo) { this.mailNo = mailNo; }
        public double getFreight() { return freight; }
        public void setFreight(double freight) { this.freight = freight; }
        public double getTotalPrice() { return totalPrice; }
        public void setTotalPrice(double totalPrice) { this.totalPrice = totalPrice; }
        public List<String> getNuList() { return nuList; }
        public void setNuList(List<String> nuList) { this.nuList = nuList; }
        public List<GoodsBea> getGoods() { return goods; }
        public void setGoods(List<GoodsBea> goods) { this.goods = goods; }
    }

    /**
     * One goods line. No line total is stored, so a caller derives it; for example, amount 3 at
     * unitPrice 12.5 gives 37.5.
     */
    public static class GoodsBea {
        private String productName, picturePath, standard, tag, searchProductId;
        private int amount;
        private double unitPrice;

        public String getProductName() { return productName; }
        public void setProductName(String productName) { this.productName = productName; }
        public String getPicturePath() { return picturePath; }
        public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
        public String getStandard() { return standard; }
        public void setStandard(String standard) { this.standard = standard; }
        public String getTag() { return tag; }
        public void setTag(String tag) { this.tag = tag; }
        public String getSearchProductId() { return searchProductId; }
        public void setSearchProductId(String searchProductId) { this.searchProductId = searchProductId; }
        public int getAmount() { return amount; }
        public void setAmount(int amount) { this.amount = amount; }
        public double getUnitPrice() { return unitPrice; }
        public void setUnitPrice(double unitPrice) { this.unitPrice = unitPrice; }
    }
}
