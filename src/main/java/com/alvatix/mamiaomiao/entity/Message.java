/*
 * A page of message entries with the total page count. Each MessageBean holds an id, a type id,
 * the text and a creation time, all as Strings.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 消息中心的一页消息。 */
public class Message {
    private List<MessageBean> message;
    /**
     * Counts pages, not messages; 0 if not set.
     */
    private int totalPage;

    public List<MessageBean> getMessage() { return message; }
    public void setMessage(List<MessageBean> message) { this.message = message; }
    public int getTotalPage() { return totalPage; }
    public void setTotalPage(int totalPage) { this.totalPage = totalPage; }

    /**
     * Its message field shares a name with the outer list field but holds the text of a single
     * entry.
     */
    public static class MessageBean {
        private String id, typeId, message, createTime;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getTypeId() { return typeId; }
        public void setTypeId(String typeId) { this.typeId = typeId; }
        public String getMessage() { return message; }
        public void setMessage(String message) { this.message = message; }
        public String getCreateTime() { return createTime; }
        public void setCreateTime(String createTime) { this.createTime = createTime; }
    }
}
