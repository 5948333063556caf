/*
 * Holds three strings, userId, accid and token, kept exactly as set, each null until its setter is
 * called.
 */
package com.alvatix.mamiaomiao.entity;

/** 社区首页返回的云信账号和用户 id。 */
public class SocialHomeIndex {
    private String userId, accid, token;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getAccid() { return accid; }
    public void setAccid(String accid) { this.accid = accid; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
