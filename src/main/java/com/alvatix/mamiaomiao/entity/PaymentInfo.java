/*
 * Plain bean for checkout data: order number, phone, amounts, an expiry split into day, hour and
 * minute parts, and three flags. No method derives one field from another.
 */
package com.alvatix.mamiaomiao.entity;

/** 收银台信息：金额、余额、过期时间、是否已设支付密码。 */
public class PaymentInfo {
    private String orderNo, phone;
    private double quota, totalPrice;
    /**
     * The expiry is kept as three separate ints and is never combined or normalised here. A caller
     * wanting one figure adds them, so 1 day, 2 hours and 30 minutes is 1*1440 + 2*60 + 30 = 1590
     * minutes.
     */
    private int expiredDay, expiredHour, expiredMinutes;
    /**
     * canUseQuota is a stored flag and is not computed from quota against totalPrice, so the two
     * can disagree.
     */
    private boolean canUseQuota, hasPayPwd, preOrder;

    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public double getQuota() { return quota; }
    public void setQuota(double quota) { this.quota = quota; }
    public double getTotalPrice() { return totalPrice; }
    public void setTotalPrice(double totalPrice) { this.totalPrice = totalPrice; }
    public int getExpiredDay() { return expiredDay; }
    public void setExpiredDay(int expiredDay) { this.expiredDay = expiredDay; }
    public int getExpiredHour() { return expiredHour; }
    public void setExpiredHour(int expiredHour) { this.expiredHour = expiredHour; }
    public int getExpiredMinutes() { return expiredMinutes; }
    public void setExpiredMinutes(int expiredMinutes) { this.expiredMinutes = expiredMinutes; }
    public boolean isCanUseQuota() { return canUseQuota; }
    public void setCanUseQuota(boolean canUseQuota) { this.canUseQuota = canUseQuota; }
    public boolean isHasPayPwd() { return hasPayPwd; }
    public void setHasPayPwd(boolean hasPayPwd) { this.hasPayPwd = hasPayPwd; }
    public boolean isPreOrder() { return preOrder; }
    public void setPreOrder(boolean preOrder) { this.preOrder = preOrder; }
}
