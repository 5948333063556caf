/*
 * One page of after-sale summaries plus the number of pages. ListBean repeats a subset of
 * AfterSaleDetailBean's fields: number, type, creation time, status text, goods and total.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 售后记录的一页。 */
public class AfterSaleDetailListBean {
    private List<ListBean> list;
    /**
     * Number of pages, not of items; stays 0 if the value is never set.
     */
    private int totalPage;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }
    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }

    /**
     * Static nested, so instances need no outer AfterSaleDetailListBean and can be created on
     * their own.
     */
    public static class ListBean {
        private String afterSaleNo, afterSaleType, createTime, statusText;
        private List<GoodsBean> goods;
        private double totalPrice;

        public String getAfterSaleNo() { return afterSaleNo; }
        public void setAfterSaleNo(String afterSaleNo) { this.afterSaleNo = afterSaleNo; }
        public String getAfterSaleType() { return afterSaleType; }
        public void setAfterSaleType(String afterSaleType) { this.afterSaleType = afterSaleType; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        public String getStatusText() { return statusText; }
        public void setStatusText(String statusText) { this.statusText = statusText; }
        public List<GoodsBean> getGoods() { return goods; }
        public void setGoods(List<GoodsBean> goods) { this.goods = goods; }
        public double getTotalPrice() { return totalPrice; }
        public void setTotalPrice(double totalPrice) { this.totalPrice = totalPrice; }
    }
}
