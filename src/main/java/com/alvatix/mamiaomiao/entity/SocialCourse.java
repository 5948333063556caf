/*
 * Holds one course row with its id, title, cover, view count and price, as plain fields with no
 * logic.
 */
package com.alvatix.mamiaomiao.entity;

/** 学习列表里的一门课程。 */
public class SocialCourse {
    private String id, title, cover;
    /**
     * viewNum and price default to zero when unset, so a course missing either shows as zero.
     */
    private int viewNum;
    private double price;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public int getViewNum() { return viewNum; }
    public void setViewNum(int viewNum) { this.viewNum = viewNum; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
}
