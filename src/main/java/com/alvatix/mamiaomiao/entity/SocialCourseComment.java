/*
 * Holds one comment on a course: the commenter's name and avatar, the text and its creation time.
 * All are strings that stay null until set, and no ordering or formatting is applied here.
 */
package com.alvatix.mamiaomiao.entity;

/** 课程的一条评论。 */
public class SocialCourseComment {
    private String name, avatar, content, createTime;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
}
