/*
 * Holds one moment-news entry as six string fields, each read and written through a plain getter
 * and setter pair with no checks or conversion, so an unset field stays null.
 */
package com.alvatix.mamiaomiao.entity;

/** 与我相关的动态消息。 */
public class SocialMomentNews {
    /**
     * pubTime is kept as a String, so any parsing or ordering by time happens outside this class.
     */
    private String dynamicId, name, avatar, picture, content, pubTime;

    public String getDynamicId() { return dynamicId; }
    public void setDynamicId(String dynamicId) { this.dynamicId = dynamicId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getPicture() { return picture; }
    public void setPicture(String picture) { this.picture = picture; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getPubTime() { return pubTime; }
    public void setPubTime(String pubTime) { this.pubTime = pubTime; }
}
