/*
 * Gathers every section of the home page reply into one object. It holds top-level strings for the
 * ad and the versions, two flags, and seven lists whose element types are mostly nested here.
 * FloorsBean and RecommendProductsBean come from the same package rather than being nested. No
 * accessor copies or checks anything, so the list a getter returns is the same instance held in
 * the field.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 首页数据：轮播、公告、图标、楼层、推荐商品和广告。 */
public class HomeData {
    /**
     * Plain Strings. adVersion and webVersion are text, so comparing versions needs string
     * handling or parsing, not numeric comparison.
     */
    private String adUrl, adVersion, adLink, receptionistId, webVersion;
    private List<BannerBean> banner;
    private List<NoticeBean> notice;
    private List<FirstIconBean> firstIcon;
    private List<SecondIconBean> secondIcon;
    private List<NewProductsBean> newProducts;
    private List<FloorsBean> floors;
    private List<RecommendProductsBean> recommendProducts;
    /**
     * Both are false by default; a value missing from the source leaves them false.
     */
    private boolean auth, show;

    public String getAdUrl() { return adUrl; }
    public void setAdUrl(String adUrl) { this.adUrl = adUrl; }
    public String getAdVersion() { return adVersion; }
    public void setAdVersion(String adVersion) { this.adVersion = adVersion; }
    public String getAdLink() { return adLink; }
    public void setAdLink(String adLink) { this.adLink = adLink; }
    public String getReceptionistId() { return receptionistId; }
    public void setReceptionistId(String receptionistId) { this.receptionistId = receptionistId; }
    public String getWebVersion() { return webVersion; }
    public void setWebVersion(String webVersion) { this.webVersion = webVersion; }
    public List<BannerBean> getBanner() { return banner; }
    public void setBanner(List<BannerBean> banner) { this.banner = banner; }
    public List<NoticeBean> getNotice() { return notice; }
    public void setNotice(List<NoticeBean> notice) { this.notice = notice; }
    public List<FirstIconBean> getFirstIcon() { return firstIcon; }
    public void setFirstIcon(List<FirstIconBean> firstIcon) { this.firstIcon = firstIcon; }
    public List<SecondIconBean> getSecondIcon() { return secondIcon; }
    public void setSecondIcon(List<SecondIconBean> secondIcon) { this.secondIcon = secondIcon; }
    public List<NewProductsBean> getNewProducts() { return newProducts; }
    public void setNewProducts(List<NewProductsBean> newProducts) { this.newProducts = newProducts; }
    public List<FloorsBean> getFloors() { return floors; }
    public void setFloors(List<FloorsBean> floors) { this.floors = floors; }
    public List<RecommendProductsBean> getRecommendProducts() { return recommendProducts; }
    public void setRecommendProducts(List<RecommendProductsBean> recommendProducts) { this.recommendProducts = recommendProducts; }
    public boolean isAuth() { return auth; }
    public void setAuth(boolean auth) { this.auth = auth; }
    public boolean isShow() { return show; }
    public void setShow(boolean show) { this.show = show; }

    /**
     * BannerBean, FirstIconBean and SecondIconBean share the same three String fields. They are
     * separate classes, though, so code written for one does not accept the others.
     */
    public static class BannerBean {
        private String picturePath, link, title;

        public String getPicturePath() { return picturePath; }
        public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }

    /**
     * Only title and link, with no image path, unlike the other nested beans.
     */
    public static class NoticeBean {
        private String title, link;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
    }

    public static class FirstIconBean {
        private String picturePath, title, link;

        public String getPicturePath() { return picturePath; }
        public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
    }

    public static class SecondIconBean {
        private String picturePath, title, link;

        public String getPicturePath() { return picturePath; }
        public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
    }

    /**
     * Unlike the image beans, this one carries prices as doubles and an id string
     * (searchProductId) instead of a link.
     */
    public static class NewProductsBean {
        private String name, picturePath, searchProductId;
        /**
         * discountPrice defaults to 0.0 when absent, so a zero here cannot be told apart from a
         * missing value.
         */
        private double price, discountPrice;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPicturePath() { return picturePath; }
        public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
        public String getSearchProductId() { return searchProductId; }
        public void setSearchProductId(String searchProductId) { this.searchProductId = searchProductId; }
        public double getPrice() { return price; }
        public void setPrice(double price) { this.price = price; }
        public double getDiscountPrice() { return discountPrice; }
        public void setDiscountPrice(double discountPrice) { this.discountPrice = discountPrice; }
    }
}
