/*
 * Holds one system message: its body text, a creation time kept as a string, and a numeric
 * broadcastId.
 */
package com.alvatix.mamiaomiao.entity;

/** 系统消息。 */
public class SocialSysMsg {
    private String body, createTime;
    /**
     * long, so ids beyond the int range are held; unset it reads as 0.
     */
    private long broadcastId;

    public String getBody() { return body; }
    public void setBody(String body) { this.body = body; }
    public String getCreateTime() { return createTime; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public long getBroadcastId() { return broadcastId; }
    public void setBroadcastId(long broadcastId) { this.broadcastId = broadcastId; }
}
