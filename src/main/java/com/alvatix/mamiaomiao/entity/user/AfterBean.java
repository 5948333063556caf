/*
 * Holds one page of after-sale records with a total page count. Each ListBean carries ids, dates,
 * a reason, one product's name, picture, id and standard, two amounts as text, two int states and
 * a list of GoodsBean. Each GoodsBean repeats those product fields with its own amount and
 * applyStatus. A record can therefore describe products both at its own level and inside goods,
 * and no code here keeps the two in agreement.
 */
package com.alvatix.mamiaomiao.entity.user;

import java.util.List;

/** 售后列表的一页。 */
public class AfterBean {
    /**
     * Kept by reference by both getter and setter, and null until set.
     */
    private List<ListBean> list;
    private int totalPage;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }
    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }

    public static class ListBean {
        /**
         * orderNo and no are two separate ids, and date and createTime two separate time strings.
         * freight and totalPrice are Strings here, unlike the doubles in the order classes, so
         * arithmetic needs parsing first. Double.parseDouble("12.50") gives 12.5, and text that is
         * not a number throws NumberFormatException.
         */
        private String orderNo, no, date, createTime, reason, productName, picturePath,
                searchProductId, standard, freight, totalPrice;
        /**
         * Two int states set independently. This class gives no mapping from their values to
         * meanings.
         */
        private int applyStatus, state;
        /**
         * Each GoodsBean has its own applyStatus, which nothing here compares with the record's
         * applyStatus, so one record can hold goods in differing states.
         */
        private List<GoodsBean> goods;

        public String getOrderNo() { return orderNo; }
        public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
        public String getNo() { return no; }
        public void setNo(String no) { this.no = no; }
        public String getDate() { return date; }
        public void setDate(String date) { this.date = date; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        public String getReason() { return reason; }
        public void setReason(String reason) { this.reason = reason; }
        public String getProductName() { return productName; }
        public void setProductName(String productName) { this.productName = productName; }
        public String getPicturePath() { return picturePath; }
        public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
        public String getSearchProductId() { return searchProductId; }
        public void setSearchProductId(String searchProductId) { this.searchProductId = searchProductId; }
        public String getStandard() { return standard; }
        public void setStandard(String standard) { this.standard = standard; }
        public String getFreight() { return freight; }
        public void setFreight(String freight) { this.freight = freight; }
        public String getTotalPrice() { return totalPrice; }
        public void setTotalPrice(String totalPrice) { this.totalPrice = totalPrice; }
        public int getApplyStatus() { return applyStatus; }
        public void setApplyStatus(int applyStatus) { this.applyStatus = applyStatus; }
        public int getState() { return state; }
        public void setState(int state) { this.state = state; }
        public List<GoodsBean> getGoods() { return goods; }
        public void setGoods(List<GoodsBean> goods) { this.goods = goods; }

        public static class GoodsBean {
            private String productName, picturePath, searchProductId, standard;
            private int amount, applyStatus;

            public String getProductName() { return productName; }
            public void setProductName(String productName) { this.productName = productName; }
            public String getPicturePath() { return picturePath; }
            public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
            public String getSearchProductId() { return searchProductId; }
            public void setSearchProductId(String searchProductId) { this.searchProductId = searchProductId; }
            public String getStandard() { return standard; }
            public void setStandard(String standard) { this.standard = standard; }
            public int getAmount() { return amount; }
            public void setAmount(int amount) { this.amount = amount; }
            public int getApplyStatus() { return applyStatus; }
            public void setApplyStatus(int applyStatus) { this.applyStatus = applyStatus; }
        }
    }
}
