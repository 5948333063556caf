/*
 * Groups three lists for the study index page: types, recommended courses and banners, each
 * element being one of the static nested beans below. The lists are stored and returned as given,
 * with no copy, so a caller that mutates a returned list changes this object. An unset list is
 * null rather than empty.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 学习首页：分类、推荐课程、轮播。 */
public class SocialStudyIndex {
    /**
     * Null until set, so code iterating any of these lists needs a null check first.
     */
    private List<TypesBean> types;
    private List<RecommendCoursesBean> recommendCourses;
    private List<BannerBean> banners;

    public List<TypesBean> getTypes() { return types; }
    public void setTypes(List<TypesBean> types) { this.types = types; }
    public List<RecommendCoursesBean> getRecommendCourses() { return recommendCourses; }
    public void setRecommendCourses(List<RecommendCoursesBean> recommendCourses) { this.recommendCourses = recommendCourses; }
    public List<BannerBean> getBanners() { return banners; }
    public void setBanners(List<BannerBean> banners) { this.banners = banners; }

    public static class TypesBean {
        private String name, icon, link;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getIcon() { return icon; }
        public void setIcon(String icon) { this.icon = icon; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
    }

    public static class RecommendCoursesBean {
        private String id, title, cover;
        /**
         * price is a double, so values such as 0.1 are held in binary floating point and may not
         * add up exactly when summed.
         */
        private double price;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getCover() { return cover; }
        public void setCover(String cover) { this.cover = cover; }
        public double getPrice() { return price; }
        public void setPrice(double price) { this.price = price; }
    }

    public static class BannerBean {
        /**
         * bannerPath and link are independent strings; nothing here requires a link to be present
         * for a banner.
         */
        private String bannerPath, link;

        public String getBannerPath() { return bannerPath; }
        public void setBannerPath(String bannerPath) { this.bannerPath = bannerPath; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
    }
}
