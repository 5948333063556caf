/*
 * Holds a community account profile: four strings and three int counters, each behind a getter and
 * setter with no validation.
 */
package com.alvatix.mamiaomiao.entity;

/** 我的社区账号信息。 */
public class SocialUserInfo {
    private String name, avatar, titlePost, resume;
    /**
     * Plain ints that default to 0 when unset, so a 0 count and an absent value read the same;
     * nothing here bounds them or keeps fansNum and focusNum non-negative.
     */
    private int authStatus, fansNum, focusNum;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getTitlePost() { return titlePost; }
    public void setTitlePost(String titlePost) { this.titlePost = titlePost; }
    public String getResume() { return resume; }
    public void setResume(String resume) { this.resume = resume; }
    public int getAuthStatus() { return authStatus; }
    public void setAuthStatus(int authStatus) { this.authStatus = authStatus; }
    public int getFansNum() { return fansNum; }
    public void setFansNum(int fansNum) { this.fansNum = fansNum; }
    public int getFocusNum() { return focusNum; }
    public void setFocusNum(int focusNum) { this.focusNum = focusNum; }
}
