/*
 * One floor is only a list of images. Each ImgsBean pairs a picture path with a link and a title,
 * all as Strings.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 首页楼层，一组图片链接。 */
public class FloorsBean {
    /**
     * Null until set, so code rendering a floor must handle both null and an empty list.
     */
    private List<ImgsBean> imgs;

    public List<ImgsBean> getImgs() { return imgs; }
    public void setImgs(List<ImgsBean> imgs) { this.imgs = imgs; }

    public static class ImgsBean {
        private String picturePath, link, title;

        public String getPicturePath() { return picturePath; }
        public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }
}
