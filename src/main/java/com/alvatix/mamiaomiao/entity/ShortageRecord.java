/*
 * Plain mutable record for one row of a shortage registration list, carrying a product's identity,
 * requested amount, unit price, picture, validity and stock state, and a selection flag. It is not
 * Parcelable and has only the implicit no-argument constructor, so every value arrives through the
 * setters and starts as null, 0 or false.
 */
package com.alvatix.mamiaomiao.entity;

//缺货登记所展示的格式
public class ShortageRecord {

    private String searchProductId; //商品 ID

    private String name; //商品名称

    private String standard; //商品规格

    private int amount; //叫货数量

    private double unitPrice; //卖给店家的进货单价

    /**
     * Picture path, stored as given with no check for null or format.
     */
    private String picturePath;

    private boolean isNormal; //是否正常: true-正常，false-异常 (该商品不存在)

    private boolean isOutOfStock; //是否缺货：false-没有缺货，true-有缺货

    private int sellPartCount;//可分销量

    private boolean isSelected; //缺货登记的子项是否被选中

    private int stock; //库存


    public String getSearchProductId() {
        return searchProductId;
    }

    public void setSearchProductId(String searchProductId) {
        this.searchProductId = searchProductId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * No range check, so a zero or negative amount is stored as given.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public void setPicturePath(String picturePath) {
        this.picturePath = picturePath;
    }

    /**
     * These accessors keep the field's is prefix, giving isIsNormal and setIsNormal; isOutOfStock
     * and isSelected use the same doubled form, so renaming a field pair changes the public method
     * names.
     */
    public boolean isIsNormal() {
        return isNormal;
    }

    public void setIsNormal(boolean isNormal) {
        this.isNormal = isNormal;
    }

    public boolean isIsOutOfStock() {
        return isOutOfStock;
    }

    public void setIsOutOfStock(boolean isOutOfStock) {
        this.isOutOfStock = isOutOfStock;
    }

    public int getSellPartCount() {
        return sellPartCount;
    }

    public void setSellPartCount(int sellPartCount) {
        this.sellPartCount = sellPartCount;
    }

    public boolean isIsSelected() {
        return isSelected;
    }

    /**
     * Each record keeps its own selection state, which starts false and changes only through this
     * setter.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

}
