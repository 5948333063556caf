/*
 * Holds one listing for an idle item: the poster's accid and phone, photos, location, title,
 * description and price, as plain mutable fields with no logic.
 */
package com.alvatix.mamiaomiao.entity;

/** 一条闲置转让。 */
public class SocialIdle {
    /**
     * photos is a single string rather than a list, so any split into separate pictures happens
     * where it is read; province, city and area are separate strings.
     */
    private String id, accid, phone, photos, province, city, area, transferTitle, transferDesc;
    /**
     * price is a double that defaults to 0.0 when unset.
     */
    private double price;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAccid() { return accid; }
    public void setAccid(String accid) { this.accid = accid; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getPhotos() { return photos; }
    public void setPhotos(String photos) { this.photos = photos; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getTransferTitle() { return transferTitle; }
    public void setTransferTitle(String transferTitle) { this.transferTitle = transferTitle; }
    public String getTransferDesc() { return transferDesc; }
    public void setTransferDesc(String transferDesc) { this.transferDesc = transferDesc; }
    public double getPrice() { return price; }
    public void setPrice(double price) { this.price = price; }
}
