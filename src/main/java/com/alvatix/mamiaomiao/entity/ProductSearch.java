/*
 * Holds one page of product search results: the products found, the linked categories and an
 * extensions block of filter choices, plus the total page count and an auth flag. The outer class
 * groups these parts, and each nested class is a plain holder for one kind of entry. A result is
 * therefore read top-down, from the outer getters into the nested lists.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 搜索结果：商品、关联分类和筛选项。 */
public class ProductSearch {
    /**
     * Defaults to zero when unset, so code paging through results should not assume there is at
     * least one page.
     */
    private int totalPage;
    /**
     * The accessors for this flag are named isIsAuth and setIsAuth.
     */
    private boolean isAuth;
    /**
     * Both lists are stored and returned by reference and are null until set, so a caller should
     * handle null as well as an empty list.
     */
    private List<ProductsBean> products;
    private List<LinkCategoriesBean> linkCategories;
    private ExtensionsBean extensions;

    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }
    public boolean isIsAuth() { return isAuth; }
    public void setIsAuth(boolean isAuth) { this.isAuth = isAuth; }
    public List<ProductsBean> getProducts() { return products; }
    public void setProducts(List<ProductsBean> products) { this.products = products; }
    public List<LinkCategoriesBean> getLinkCategories() { return linkCategories; }
    public void setLinkCategories(List<LinkCategoriesBean> linkCategories) { this.linkCategories = linkCategories; }
    public ExtensionsBean getExtensions() { return extensions; }
    public void setExtensions(ExtensionsBean extensions) { this.extensions = extensions; }

    /**
     * One product in the result list, with its price, discounted price, stock flag and tags.
     */
    public static class ProductsBean {
        private String id, name, picturePath;
        /**
         * Both prices are doubles that default to 0.0, and this class does not relate
         * discountPrice to price.
         */
        private double price, discountPrice;
        private boolean hasExt, hasStock;
        private List<TagsBean> tags;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPicturePath() { return picturePath; }
        public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
        public double getPrice() { return price; }
        public void setPrice(double price) { this.price = price; }
        public double getDiscountPrice() { return discountPrice; }
        public void setDiscountPrice(double discountPrice) { this.discountPrice = discountPrice; }
        public boolean isHasExt() { return hasExt; }
        public void setHasExt(boolean hasExt) { this.hasExt = hasExt; }
        public boolean isHasStock() { return hasStock; }
        public void setHasStock(boolean hasStock) { this.hasStock = hasStock; }
        public List<TagsBean> getTags() { return tags; }
        public void setTags(List<TagsBean> tags) { this.tags = tags; }

        public static class TagsBean {
            private String tagName;

            public String getTagName() { return tagName; }
            public void setTagName(String tagName) { this.tagName = tagName; }
        }
    }

    public static class LinkCategoriesBean {
        private String id, name;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }

    /**
     * Holds the filter choices: brands come as id and name objects, while standards and extension
     * properties are bare strings.
     */
    public static class ExtensionsBean {
        private List<BrandsBean> brands;
        private List<String> standards, extProps;

        public List<BrandsBean> getBrands() { return brands; }
        public void setBrands(List<BrandsBean> brands) { this.brands = brands; }
        public List<String> getStandards() { return standards; }
        public void setStandards(List<String> standards) { this.standards = standards; }
        public List<String> getExtProps() { return extProps; }
        public void setExtProps(List<String> extProps) { this.extProps = extProps; }

        public static class BrandsBean {
            private String id, name;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
        }
    }
}
