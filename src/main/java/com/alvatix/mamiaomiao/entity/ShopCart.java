/*
 * Groups the data types for shopping-cart rows. The outer class has no fields of its own and only
 * nests a row type and a tag type. Each row object can stand for a goods line, a header or a
 * footer, chosen by its boolean flags, and it carries its tags as a list of tag objects.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 购物车的一行：商品、表头或表尾。 */
public class ShopCart {

    public static class ShopCartGoodsBean {
        private String name, picturePath, searchProductId, standard, storeName;
        /**
         * The integer counts default to zero and are stored as given, so any limit on amount
         * against stock must be applied by the caller.
         */
        private int amount, invalidNum, sellPartCount, stock;
        /**
         * unitPrice is a per-unit double, and this class stores no line total.
         */
        private double unitPrice;
        /**
         * The tag list is kept by reference and is null until set.
         */
        private List<TagBean> tags;
        /**
         * header, footer and normal are separate flags that this class never keeps exclusive, so
         * the code that builds rows decides which one is true. select defaults to false, so a new
         * row starts unselected.
         */
        private boolean buyLimited, footer, header, normal, select;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPicturePath() { return picturePath; }
        public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
        public String getSearchProductId() { return searchProductId; }
        public void setSearchProductId(String searchProductId) { this.searchProductId = searchProductId; }
        public String getStandard() { return standard; }
        public void setStandard(String standard) { this.standard = standard; }
        public String getStoreName() { return storeName; }
        public void setStoreName(String storeName) { this.storeName = storeName; }
        public int getAmount() { return amount; }
        public void setAmount(int amount) { this.amount = amount; }
        public int getInvalidNum() { return invalidNum; }
        public void setInvalidNum(int invalidNum) { this.invalidNum = invalidNum; }
        public int getSellPartCount() { return sellPartCount; }
        public void setSellPartCount(int sellPartCount) { this.sellPartCount = sellPartCount; }
        public int getStock() { return stock; }
        public void setStock(int stock) { this.stock = stock; }
        public double getUnitPrice() { return unitPrice; }
        public void setUnitPrice(double unitPrice) { this.unitPrice = unitPrice; }
        public List<TagBean> getTags() { return tags; }
        public void setTags(List<TagBean> tags) { this.tags = tags; }
        public boolean isBuyLimited() { return buyLimited; }
        public void setBuyLimited(boolean buyLimited) { this.buyLimited = buyLimited; }
        public boolean isFooter() { return footer; }
        public void setFooter(boolean footer) { this.footer = footer; }
        public boolean isHeader() { return header; }
        public void setHeader(boolean header) { this.header = header; }
        public boolean isNormal() { return normal; }
        public void setNormal(boolean normal) { this.normal = normal; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }

    /**
     * A tag has a name and a description, both strings.
     */
    public static class TagBean {
        private String tagName, tagDesc;

        public String getTagName() { return tagName; }
        public void setTagName(String tagName) { this.tagName = tagName; }
        public String getTagDesc() { return tagDesc; }
        public void setTagDesc(String tagDesc) { this.tagDesc = tagDesc; }
    }
}
