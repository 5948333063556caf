/*
 * Holds a cart: two freight amounts, the cart lines in list, and RecommendProductsBean entries in
 * enjoyProducts. Each ListBean line carries a product's id, name and picture, several counts, four
 * prices and five flags, plus a list of MetCutBean pairs of cutMetPrice and cutPrice. Every field
 * is set and read as is, and no total, discount or stock rule is computed here. Any such rule
 * therefore lives with the callers that fill and read these objects.
 */
package com.alvatix.mamiaomiao.entity.shopping_cart;

import com.alvatix.mamiaomiao.entity.RecommendProductsBean;

import java.util.List;

/** 购物车：商品、运费和推荐商品。 */
public class Shopping {
    /**
     * Two separate amounts. Nothing here derives feeFreight from freight, or either of them from
     * the lines.
     */
    private double feeFreight, freight;
    private List<ListBean> list;
    private List<RecommendProductsBean> enjoyProducts;

    public double getFeeFreight() { return feeFreight; }
    public void setFeeFreight(double feeFreight) { this.feeFreight = feeFreight; }
    public double getFreight() { return freight; }
    public void setFreight(double freight) { this.freight = freight; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }
    public List<RecommendProductsBean> getEnjoyProducts() { return enjoyProducts; }
    public void setEnjoyProducts(List<RecommendProductsBean> enjoyProducts) { this.enjoyProducts = enjoyProducts; }

    public static class ListBean {
        /**
         * searchProductId is a String, so matching two lines by id needs equals, not ==.
         */
        private String name, picturePath, searchProductId, standard;
        /**
         * Independent ints with no checks. Nothing stops amount or buyAmount from exceeding stock
         * or limtedCount, and nothing links buyAmount to amount.
         */
        private int amount, buyAmount, limtedCount, sellPartCount, stock;
        /**
         * Four prices stored side by side, none computed from another. In double math a line total
         * such as 3 × 19.9 comes out as 59.699999999999996, so round before showing it.
         */
        private double discountPrice, originalPrice, price, unitPrice;
        /**
         * Five separate flags. isOutOfStock is not derived from stock, and nothing here keeps
         * buyLimited and limted in step.
         */
        private boolean buyLimited, isNormal, isOutOfStock, isSelected, limted;
        /**
         * Each MetCutBean pairs two amounts. The list may be null or empty, and nothing here
         * orders it or picks which pair applies.
         */
        private List<MetCutBean> metCut;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPicturePath() { return picturePath; }
        public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
        public String getSearchProductId() { return searchProductId; }
        public void setSearchProductId(String searchProductId) { this.searchProductId = searchProductId; }
        public String getStandard() { return standard; }
        public void setStandard(String standard) { this.standard = standard; }
        public int getAmount() { return amount; }
        public void setAmount(int amount) { this.amount = amount; }
        public int getBuyAmount() { return buyAmount; }
        public void setBuyAmount(int buyAmount) { this.buyAmount = buyAmount; }
        public int getLimtedCount() { return limtedCount; }
        public void setLimtedCount(int limtedCount) { this.limtedCount = limtedCount; }
        public int getSellPartCount() { return sellPartCount; }
        public void setSellPartCount(int sellPartCount) { this.sellPartCount = sellPartCount; }
        public int getStock() { return stock; }
        public void setStock(int stock) { this.stock = stock; }
        public double getDiscountPrice() { return discountPrice; }
        public void setDiscountPrice(double discountPrice) { this.discountPrice = discountPrice; }
        public double getOriginalPrice() { return originalPrice; }
        public void setOriginalPrice(double originalPrice) { this.originalPrice = originalPrice; }
        public double getPrice() { return price; }
        public void setPrice(double price) { this.price = price; }
        public double getUnitPrice() { return unitPrice; }
        public void setUnitPrice(double unitPrice) { this.unitPrice = unitPrice; }
        public boolean isBuyLimited() { return buyLimited; }
        public void setBuyLimited(boolean buyLimited) { this.buyLimited = buyLimited; }
        /**
         * Boolean fields named isX get accessors isIsX and setIsX, so JavaBeans introspection
         * reports the property names isNormal, isOutOfStock and isSelected, the same as the
         * fields.
         */
        public boolean isIsNormal() { return isNormal; }
        public void setIsNormal(boolean isNormal) { this.isNormal = isNormal; }
        public boolean isIsOutOfStock() { return isOutOfStock; }
        public void setIsOutOfStock(boolean isOutOfStock) { this.isOutOfStock = isOutOfStock; }
        public boolean isIsSelected() { return isSelected; }
        public void setIsSelected(boolean isSelected) { this.isSelected = isSelected; }
        public boolean isLimted() { return limted; }
        public void setLimted(boolean limted) { this.limted = limted; }
        public List<MetCutBean> getMetCut() { return metCut; }
        public void setMetCut(List<MetCutBean> metCut) { this.metCut = metCut; }

        public static class MetCutBean {
            private double cutMetPrice, cutPrice;

            public double getCutMetPrice() { return cutMetPrice; }
            public void setCutMetPrice(double cutMetPrice) { this.cutMetPrice = cutMetPrice; }
            public double getCutPrice() { return cutPrice; }
            public void setCutPrice(double cutPrice) { this.cutPrice = cutPrice; }
        }
    }
}
