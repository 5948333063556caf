/*
 * Holds a doctor's profile data: userId and accid, name and avatar, employer and post, a resume,
 * location, counts, a dynamics list and several relation flags. All fields are plain and mutable;
 * setters fill them and getters read them without checks.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 医生主页信息。 */
public class SocialDr {
    /**
     * Location is split into separate province, city and area strings, each null until set, and
     * the class does not join them into one address.
     */
    private String userId, accid, name, avatar, companyName, titlePost, resume, province, city,
            area;
    /**
     * gender is a bare int whose codes are not defined here; both ints default to zero.
     */
    private int gender, visitCount;
    /**
     * The dynamics are a list of strings, stored and returned by reference.
     */
    private List<String> doctorDynamicList;
    /**
     * attention, auth and canChat each read false until their setter is called.
     */
    private boolean attention, auth, canChat;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getAccid() { return accid; }
    public void setAccid(String accid) { this.accid = accid; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getTitlePost() { return titlePost; }
    public void setTitlePost(String titlePost) { this.titlePost = titlePost; }
    public String getResume() { return resume; }
    public void setResume(String resume) { this.resume = resume; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
    public int getVisitCount() { return visitCount; }
    public void setVisitCount(int visitCount) { this.visitCount = visitCount; }
    public List<String> getDoctorDynamicList() { return doctorDynamicList; }
    public void setDoctorDynamicList(List<String> doctorDynamicList) { this.doctorDynamicList = doctorDynamicList; }
    public boolean isAttention() { return attention; }
    public void setAttention(boolean attention) { this.attention = attention; }
    public boolean isAuth() { return auth; }
    public void setAuth(boolean auth) { this.auth = auth; }
    public boolean isCanChat() { return canChat; }
    public void setCanChat(boolean canChat) { this.canChat = canChat; }
}
