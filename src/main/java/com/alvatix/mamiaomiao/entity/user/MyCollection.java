/*
 * Holds one page of saved products with a total page count. Each ListBean is one product's name,
 * picture path, id and price. The list and its entries are stored by reference and start null, and
 * totalPage is not tied to the list size.
 */
package com.alvatix.mamiaomiao.entity.user;

import java.util.List;

/** 我的收藏的一页。 */
public class MyCollection {
    private List<ListBean> list;
    private int totalPage;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }
    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }

    public static class ListBean {
        private String name, picturePath, searchProductId;
        private double price;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPicturePath() { return picturePath; }
        public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
        public String getSearchProductId() { return searchProductId; }
        public void setSearchProductId(String searchProductId) { this.searchProductId = searchProductId; }
        public double getPrice() { return price; }
        public void setPrice(double price) { this.price = price; }
    }
}
