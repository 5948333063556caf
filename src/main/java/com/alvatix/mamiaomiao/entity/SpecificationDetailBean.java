/*
 * Describes a product specification group: a name plus a list of ListBean entries. Each entry
 * carries ids and text, three int quantities, a discount price and three boolean flags, and the
 * class only stores them. It neither derives outOfStock from stock nor checks buyCount against
 * stock, so these fields can disagree if the source data does.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 商品的规格列表。 */
public class SpecificationDetailBean {
    private String name;
    private List<ListBean> list;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {
        private String searchProductId, picturePath, standard, unit;
        /**
         * Plain ints defaulting to 0; nothing caps buyCount or sellPartCount by stock.
         */
        private int buyCount, sellPartCount, stock;
        /**
         * double, so prices carry binary floating-point rounding; for example 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double discountPrice;
        /**
         * Each flag defaults to false when unset; the is-prefixed getters are the bean accessors
         * for these three fields.
         */
        private boolean buyLimited, canPreOrder, outOfStock;

        public String getSearchProductId() { return searchProductId; }
        public void setSearchProductId(String searchProductId) { this.searchProductId = searchProductId; }
        public String getPicturePath() { return picturePath; }
        public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
        public String getStandard() { return standard; }
        public void setStandard(String standard) { this.standard = standard; }
        public String getUnit() { return unit; }
        public void setUnit(String unit) { this.unit = unit; }
        public int getBuyCount() { return buyCount; }
        public void setBuyCount(int buyCount) { this.buyCount = buyCount; }
        public int getSellPartCount() { return sellPartCount; }
        public void setSellPartCount(int sellPartCount) { this.sellPartCount = sellPartCount; }
        public int getStock() { return stock; }
        public void setStock(int stock) { this.stock = stock; }
        public double getDiscountPrice() { return discountPrice; }
        public void setDiscountPrice(double discountPrice) { this.discountPrice = discountPrice; }
        public boolean isBuyLimited() { return buyLimited; }
        public void setBuyLimited(boolean buyLimited) { this.buyLimited = buyLimited; }
        public boolean isCanPreOrder() { return canPreOrder; }
        public void setCanPreOrder(boolean canPreOrder) { this.canPreOrder = canPreOrder; }
        public boolean isOutOfStock() { return outOfStock; }
        public void setOutOfStock(boolean outOfStock) { this.outOfStock = outOfStock; }
    }
}
