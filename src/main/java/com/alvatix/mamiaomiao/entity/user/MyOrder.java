/*
 * Holds one page of orders with a total page count. Each ListBean is one order: number, times,
 * status as int and as text, two expiry fields, freight and total as doubles, a list of strings in
 * nuList, and its goods. Each GoodsBean gives a product id, tag, picture, amount and price. Values
 * are only stored, so nothing here computes totals, countdowns or status text.
 */
package com.alvatix.mamiaomiao.entity.user;

import java.util.List;

/** 我的订单的一页。 */
public class MyOrder {
    private List<ListBean> list;
    private int totalPage;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }
    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }

    public static class ListBean {
        /**
         * status and statusString are set separately and can disagree. mailNo is a single string
         * kept apart from nuList.
         */
        private String orderNo, createTime, fpUrl, fphm, mailNo, statusString;
        /**
         * Separate ints with no range check. Nothing here normalizes them, so a minutes value
         * above 59 is kept as given.
         */
        private int expiredHour, expiredMinutes, status;
        /**
         * totalPrice is not computed from the goods and freight here. Because doubles round,
         * compare any recomputed sum with a tolerance rather than ==.
         */
        private double freight, totalPrice;
        /**
         * Null until set. Nothing here links its entries to mailNo or to the goods.
         */
        private List<String> nuList;
        private List<GoodsBean> goods;

        public String getOrderNo() { return orderNo; }
        public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        public String getFpUrl() { return fpUrl; }
        public void setFpUrl(String fpUrl) { this.fpUrl = fpUrl; }
        public String getFphm() { return fphm; }
        public void setFphm(String fphm) { this.fphm = fphm; }
        public String getMailNo() { return mailNo; }
        public void setMailNo(String mailNo) { this.mailNo = mailNo; }
        public String getStatusString() { return statusString; }
        public void setStatusString(String statusString) { this.statusString = statusString; }
        public int getExpiredHour() { return expiredHour; }
        public void setExpiredHour(int expiredHour) { this.expiredHour = expiredHour; }
        public int getExpiredMinutes() { return expiredMinutes; }
        public void setExpiredMinutes(int expiredMinutes) { this.expiredMinutes = expiredMinutes; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public double getFreight() { return freight; }
        public void setFreight(double freight) { this.freight = freight; }
        public double getTotalPrice() { return totalPrice; }
        public void setTotalPrice(double totalPrice) { this.totalPrice = totalPrice; }
        public List<String> getNuList() { return nuList; }
        public void setNuList(List<String> nuList) { this.nuList = nuList; }
        public List<GoodsBean> getGoods() { return goods; }
        public void setGoods(List<GoodsBean> goods) { this.goods = goods; }

        public static class GoodsBean {
            /**
             * Each good has one price field beside a separate amount. Nothing here says whether
             * price is per unit or for the whole line.
             */
            private String searchProductId, tag, picturePath;
            private int amount;
            private double price;

            public String getSearchProductId() { return searchProductId; }
            public void setSearchProductId(String searchProductId) { this.searchProductId = searchProductId; }
            public String getTag() { return tag; }
            public void setTag(String tag) { this.tag = tag; }
            public String getPicturePath() { return picturePath; }
            public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
            public int getAmount() { return amount; }
            public void setAmount(int amount) { this.amount = amount; }
            public double getPrice() { return price; }
            public void setPrice(double price) { this.price = price; }
        }
    }
}
