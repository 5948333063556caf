/*
 * An empty outer class that scopes two nested holders: ListBean for an item with name, link,
 * picture, two prices and a tag list, and TagsBean for one tag name.
 */
package com.alvatix.mamiaomiao.entity.home_bean;

import java.util.List;

/** 专区商品列表。 */
public class FourOral {

    public static class ListBean {
        private String name, link, picturePath;
        /**
         * price and discountPrice are stored independently; nothing here requires discountPrice to
         * be at or below price, and both default to 0.0.
         */
        private double price, discountPrice;
        /**
         * Stored and returned without copying; null until set.
         */
        private List<TagsBean> tags;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
        public String getPicturePath() { return picturePath; }
        public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
        public double getPrice() { return price; }
        public void setPrice(double price) { this.price = price; }
        public double getDiscountPrice() { return discountPrice; }
        public void setDiscountPrice(double discountPrice) { this.discountPrice = discountPrice; }
        public List<TagsBean> getTags() { return tags; }
        public void setTags(List<TagsBean> tags) { this.tags = tags; }
    }

    public static class TagsBean {
        private String tagName;

        public String getTagName() { return tagName; }
        public void setTagName(String tagName) { this.tagName = tagName; }
    }
}
