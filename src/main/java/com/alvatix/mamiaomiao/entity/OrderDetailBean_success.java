/*
 * Holds the data shown after a successful payment: consignee contact and address, two link
 * strings, pay type, total price, remittance lines and a list of RecommendProductsBean entries. It
 * is a plain bean with no logic, and its fields stay null, 0 or 0.0 until their setters run.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 支付成功页的订单信息。 */
public class OrderDetailBean_success {
    private String consignee, consigneePhone, address, link, url;
    /**
     * A bare int with no constants defined here, so the meaning of each value lies with the code
     * that reads it.
     */
    private int payType;
    private double totalPrice;
    /**
     * Stored by reference as given, and null when never set.
     */
    private List<String> remittanceConf;
    private List<RecommendProductsBean> enjoyProducts;

    public String getConsignee() { return consignee; }
    public void setConsignee(String consignee) { this.consignee = consignee; }
    public String getConsigneePhone() { return consigneePhone; }
    public void setConsigneePhone(String consigneePhone) { this.consigneePhone = consigneePhone; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public int getPayType() { return payType; }
    public void setPayType(int payType) { this.payType = payType; }
    public double getTotalPrice() { return totalPrice; }
    public void setTotalPrice(double totalPrice) { this.totalPrice = totalPrice; }
    public List<String> getRemittanceConf() { return remittanceConf; }
    public void setRemittanceConf(List<String> remittanceConf) { this.remittanceConf = remittanceConf; }
    public List<RecommendProductsBean> getEnjoyProducts() { return enjoyProducts; }
    public void setEnjoyProducts(List<RecommendProductsBean> enjoyProducts) { this.enjoyProducts = enjoyProducts; }
}
