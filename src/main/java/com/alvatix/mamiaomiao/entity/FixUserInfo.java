/*
 * Groups what the repair booking screen reads at once: a nested AddressBean, a deposit amount, a
 * title, an auth flag and a list of bookable days. Each day is a nested ExpectArriveDateTimeBean
 * with its own list of time strings. Every accessor passes its value through unchanged.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 维修下单页的用户信息：默认地址、定金、可预约日期。 */
public class FixUserInfo {
    private AddressBean address;
    private double frontMoney;
    private String title;
    private boolean auth;
    /**
     * Two-level data: pick an entry here, then one of that entry's preciseTime strings. Null if
     * never set.
     */
    private List<ExpectArriveDateTimeBean> expectArriveDateTime;

    public AddressBean getAddress() { return address; }
    public void setAddress(AddressBean address) { this.address = address; }
    public double getFrontMoney() { return frontMoney; }
    public void setFrontMoney(double frontMoney) { this.frontMoney = frontMoney; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public boolean isAuth() { return auth; }
    public void setAuth(boolean auth) { this.auth = auth; }
    public List<ExpectArriveDateTimeBean> getExpectArriveDateTime() { return expectArriveDateTime; }
    public void setExpectArriveDateTime(List<ExpectArriveDateTimeBean> expectArriveDateTime) { this.expectArriveDateTime = expectArriveDateTime; }

    public static class AddressBean {
        private String id, name, phone, addr;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getPhone() { return phone; }
        public void setPhone(String phone) { this.phone = phone; }
        public String getAddr() { return addr; }
        public void setAddr(String addr) { this.addr = addr; }
    }

    public static class ExpectArriveDateTimeBean {
        /**
         * Dates arrive as ready-made strings (dateStr, weekStr), not date objects; reason is free
         * text kept alongside them.
         */
        private String dateStr, weekStr, reason;
        /**
         * May be null or empty for a day, in which case that day offers no time to choose.
         */
        private List<String> preciseTime;

        public String getDateStr() { return dateStr; }
        public void setDateStr(String dateStr) { this.dateStr = dateStr; }
        public String getWeekStr() { return weekStr; }
        public void setWeekStr(String weekStr) { this.weekStr = weekStr; }
        public String getReason() { return reason; }
        public void setReason(String reason) { this.reason = reason; }
        public List<String> getPreciseTime() { return preciseTime; }
        public void setPreciseTime(List<String> preciseTime) { this.preciseTime = preciseTime; }
    }
}
