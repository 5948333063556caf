/*
 * Holds one page of repair orders together with a page count. The outer object keeps the list of
 * orders and totalPage. Each ListBean is one order with its texts, counts, status and money
 * amounts, plus ItemsBean lines that each hold a product name and an amount. The classes only
 * store values and neither compute nor check anything, so reference fields stay null and numbers
 * stay zero until their setters run.
 */
package com.alvatix.mamiaomiao.entity.phone_maintain;

import java.util.List;

/** 我的维修订单的一页。 */
public class User_Order_Phone_Maintain_bean {
    /**
     * Kept by reference. setList stores the caller's list and getList hands back that same object,
     * so edits made through either side change this page.
     */
    private List<ListBean> list;
    /**
     * A plain int with no range check. It stays 0 if never set, and nothing here ties it to the
     * size of list.
     */
    private int totalPage;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }
    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }

    public static class ListBean {
        /**
         * Status is kept twice, as the int status and as the text statusString. Neither setter
         * updates the other, so the two can disagree.
         */
        private String orderNo, createTime, fpUrl, fphm, repairName, repairPhone, statusString;
        private int count, orderType, status;
        /**
         * Money amounts are doubles, so sums carry binary rounding: 0.1 + 0.2 gives
         * 0.30000000000000004. Nothing here rounds them or relates totalPrice to freight and
         * frontMoney.
         */
        private double freight, frontMoney, totalPrice;
        /**
         * Each entry is one product name with an amount. count is a separate int that nothing here
         * keeps equal to items.size() or to the sum of the amounts.
         */
        private List<ItemsBean> items;

        public String getOrderNo() { return orderNo; }
        public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
        public String getFpUrl() { return fpUrl; }
        public void setFpUrl(String fpUrl) { this.fpUrl = fpUrl; }
        public String getFphm() { return fphm; }
        public void setFphm(String fphm) { this.fphm = fphm; }
        public String getRepairName() { return repairName; }
        public void setRepairName(String repairName) { this.repairName = repairName; }
        public String getRepairPhone() { return repairPhone; }
        public void setRepairPhone(String repairPhone) { this.repairPhone = repairPhone; }
        public String getStatusString() { return statusString; }
        public void setStatusString(String statusString) { this.statusString = statusString; }
        public int getCount() { return count; }
        public void setCount(int count) { this.count = count; }
        public int getOrderType() { return orderType; }
        public void setOrderType(int orderType) { this.orderType = orderType; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
        public double getFreight() { return freight; }
        public void setFreight(double freight) { this.freight = freight; }
        public double getFrontMoney() { return frontMoney; }
        public void setFrontMoney(double frontMoney) { this.frontMoney = frontMoney; }
        public double getTotalPrice() { return totalPrice; }
        public void setTotalPrice(double totalPrice) { this.totalPrice = totalPrice; }
        public List<ItemsBean> getItems() { return items; }
        public void setItems(List<ItemsBean> items) { this.items = items; }

        public static class ItemsBean {
            private String productName;
            private int amount;

            public String getProductName() { return productName; }
            public void setProductName(String productName) { this.productName = productName; }
            public int getAmount() { return amount; }
            public void setAmount(int amount) { this.amount = amount; }
        }
    }
}
