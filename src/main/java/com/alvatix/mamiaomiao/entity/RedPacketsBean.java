/*
 * Holds one page of the user's coupons or red packets: the entries on that page and the total page
 * count, which a caller can compare its page index against.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 我的优惠券/红包的一页。 */
public class RedPacketsBean {
    /**
     * The list is stored and returned by reference and is null until set.
     */
    private List<ListBean> list;
    private int totalPage;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }
    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }

    public static class ListBean {
        /**
         * The start and expiry dates are kept as strings, so any comparison with the current date
         * needs parsing first.
         */
        private String name, tagId, startDate, expiredDate;
        /**
         * price and metPrice are doubles that default to 0.0, and the class does not relate them.
         */
        private double price, metPrice;
        /**
         * The accessors are named isIsAllUse and setIsAllUse.
         */
        private boolean isAllUse;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getTagId() { return tagId; }
        public void setTagId(String tagId) { this.tagId = tagId; }
        public String getStartDate() { return startDate; }
        public void setStartDate(String startDate) { this.startDate = startDate; }
        public String getExpiredDate() { return expiredDate; }
        public void setExpiredDate(String expiredDate) { this.expiredDate = expiredDate; }
        public double getPrice() { return price; }
        public void setPrice(double price) { this.price = price; }
        public double getMetPrice() { return metPrice; }
        public void setMetPrice(double metPrice) { this.metPrice = metPrice; }
        public boolean isIsAllUse() { return isAllUse; }
        public void setIsAllUse(boolean isAllUse) { this.isAllUse = isAllUse; }
    }
}
