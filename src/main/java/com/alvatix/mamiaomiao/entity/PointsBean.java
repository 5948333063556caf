/*
 * Holds one page of points records plus the total page count, as plain fields with no logic.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 积分记录的一页。 */
public class PointsBean {
    private List<ListBean> list;
    /**
     * Only the total is stored, not the current page. The caller tracks which page it asked for
     * and stops when it reaches totalPage.
     */
    private int totalPage;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }
    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }

    public static class ListBean {
        /**
         * All six fields are strings, usedPoints included. Adding two values needs parsing first,
         * since "20" + "15" gives "2015", not 35.
         */
        private String orderNo, picturePath, productName, tag, usedPoints, usedTime;

        public String getOrderNo() { return orderNo; }
        public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
        public String getPicturePath() { return picturePath; }
        public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
        public String getProductName() { return productName; }
        public void setProductName(String productName) { this.productName = productName; }
        public String getTag() { return tag; }
        public void setTag(String tag) { this.tag = tag; }
        public String getUsedPoints() { return usedPoints; }
        public void setUsedPoints(String usedPoints) { this.usedPoints = usedPoints; }
        public String getUsedTime() { return usedTime; }
        public void setUsedTime(String usedTime) { this.usedTime = usedTime; }
    }
}
