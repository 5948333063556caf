/*
 * Holds a user shown in a fan or following list: an id, a name and an avatar, plus a flag that
 * defaults to false and whose accessors are named isIsAttention and setIsAttention.
 */
package com.alvatix.mamiaomiao.entity;

/** 粉丝或关注的人。 */
public class SocialFan {
    private String userId, name, avatar;
    private boolean isAttention;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public boolean isIsAttention() { return isAttention; }
    public void setIsAttention(boolean isAttention) { this.isAttention = isAttention; }
}
