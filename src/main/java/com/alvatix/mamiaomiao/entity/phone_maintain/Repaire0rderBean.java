/*
 * Holds one page of a repair order list: the entries in list and the totalPage count. Each
 * ListBean is an order summary with number, recipient, phone, time, status text, two int codes and
 * a short item list. Its ItemsBean keeps only name, amount and isRepair.
 */
package com.alvatix.mamiaomiao.entity.phone_maintain;

import java.util.List;

/** 维修师傅的订单列表的一页。 */
public class Repaire0rderBean {
    /**
     * Returned as stored; null until set, so code iterating it needs a null check.
     */
    private List<ListBean> list;
    /**
     * totalPage defaults to 0 when unset, so a missing count and an empty result look the same;
     * nothing here ties it to the size of list.
     */
    private int totalPage;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }
    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }

    public static class ListBean {
        private String orderNo, consignee, phone, createTime, statusString;
        private int orderType, status;
        private List<ItemsBean> items;

        public String getOrderNo() { return orderNo; }
        public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
        public String getConsignee() { return consignee; }
        public void setConsignee(String consignee) { this.consignee = consignee; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        public String getStatusString() { return statusString; }
        public void setStatusString(String statusString) { this.statusString = statusString; }
        public int getOrderType() { return orderType; }
        public void setOrderType(int orderType) { this.orderType = orderType; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public List<ItemsBean> getItems() { return items; }
        public void setItems(List<ItemsBean> items) { this.items = items; }

        public static class ItemsBean {
            private String productName;
            private int amount;
            /**
             * As in the other item classes, the field starts with is, so its accessors are
             * isIsRepair and setIsRepair.
             */
            private boolean isRepair;

            public String getProductName() { return productName; }
            public void setProductName(String productName) { this.productName = productName; }
            public int getAmount() { return amount; }
            public void setAmount(int amount) { this.amount = amount; }
            public boolean isIsRepair() { return isRepair; }
            public void setIsRepair(boolean isRepair) { this.isRepair = isRepair; }
        }
    }
}
