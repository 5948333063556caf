/*
 * Holds the full view of a course: its media, intro and price, the viewer's own avatar, and a list
 * of comment objects of the comment type in this package.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 课程详情。 */
public class SocialCourseDetail {
    private String id, title, cover, video, myAvatar, intro;
    /**
     * commentCount is stored separately from the comments list, so nothing keeps it equal to
     * comments.size().
     */
    private int commentCount, viewNum;
    private double price;
    /**
     * supportRepeat defaults to false when never set.
     */
    private boolean supportRepeat;
    /**
     * The list is stored and returned by reference and is null until set.
     */
    private List<SocialCourseComment> comments;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
    public String getMyAvatar() { return myAvatar; }
    public void setMyAvatar(String myAvatar) { this.myAvatar = myAvatar; }
    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }
    public int getCommentCount() { return commentCount; }
    public void setCommentCount(int commentCount) { this.commentCount = commentCount; }
    public int getViewNum() { return viewNum; }
    public void setViewNum(int viewNum) { this.viewNum = viewNum; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
    public boolean isSupportRepeat() { return supportRepeat; }
    public void setSupportRepeat(boolean supportRepeat) { this.supportRepeat = supportRepeat; }
    public List<SocialCourseComment> getComments() { return comments; }
    public void setComments(List<SocialCourseComment> comments) { this.comments = comments; }
}
