/*
 * Holds one course purchase: the course id, title and cover, the payment time as a string and the
 * price paid as a double, all stored exactly as set with no conversion.
 */
package com.alvatix.mamiaomiao.entity;

/** 课程购买记录。 */
public class SocialCoursePayRecord {
    private String courseId, title, cover, payTime;
    private double price;

    public String getCourseId() { return courseId; }
    public void setCourseId(String courseId) { this.courseId = courseId; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getPayTime() { return payTime; }
    public void setPayTime(String payTime) { this.payTime = payTime; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
}
