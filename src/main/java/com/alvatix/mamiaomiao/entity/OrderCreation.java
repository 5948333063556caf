/*
 * Collects the choices made when creating an order: coupon and red-packet ids, points used, a
 * flag, whether the order comes from the shopping cart, an invoice type, a remittance switch, a
 * remark and a list of per-store express choices. A short constructor sets five of these and
 * setters fill the rest. toString prints every field. The nested StoreExpressBean pairs a store id
 * with an express id, one per entry in storeExpress.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

public class OrderCreation {
    private String couponId;
    private String redPacketsId;
    /**
     * Defaults to 0 when not set; nothing here checks it against any balance.
     */
    private int usedPoints;
    /**
     * An int whose meaning is not decided in this class; it is 0 unless setFlag is called.
     */
    private int flag;
    private boolean isFromShoppingCart;
    private int invoiceType;
    private boolean isRemittance;
    private String remark;
    private List<StoreExpressBean> storeExpress;

    /**
     * Lists the fields in a different order than they are declared, ending with storeExpress,
     * which is printed through each StoreExpressBean's own toString; a null list prints as null.
     */
    @Override
    public String toString() {
        return "OrderCreation{" +
                "couponId='" + couponId + '\'' +
                ", redPacketsId='" + redPacketsId + '\'' +
                ", invoiceType=" + invoiceType +
                ", isRemittance=" + isRemittance +
                ", remark='" + remark + '\'' +
                ", usedPoints=" + usedPoints +
                ", isFromShoppingCart=" + isFromShoppingCart +
                ", flag=" + flag +
                ", storeExpress=" + storeExpress +
                '}';
    }

    public OrderCreation() {
    }

    /**
     * Leaves usedPoints and flag at 0, isFromShoppingCart false and storeExpress null until
     * setters run.
     */
    public OrderCreation(String couponId, String redPacketsId, int invoiceType, boolean isRemittance, String remark) {
        this.couponId = couponId;
        this.redPacketsId = redPacketsId;
        this.invoiceType = invoiceType;
        this.isRemittance = isRemittance;
        this.remark = remark;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getRedPacketsId() {
        return redPacketsId;
    }

    public void setRedPacketsId(String redPacketsId) {
        this.redPacketsId = redPacketsId;
    }

    public int getUsedPoints() {
        return usedPoints;
    }

    public void setUsedPoints(int usedPoints) {
        this.usedPoints = usedPoints;
    }

    public boolean isIsFromShoppingCart() {
        return isFromShoppingCart;
    }

    public void setIsFromShoppingCart(boolean isFromShoppingCart) {
        this.isFromShoppingCart = isFromShoppingCart;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public boolean isIsRemittance() {
        return isRemittance;
    }

    public void setIsRemittance(boolean isRemittance) {
        this.isRemittance = isRemittance;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<StoreExpressBean> getStoreExpress() {
        return storeExpress;
    }

    /**
     * Stores the caller's list reference itself, not a copy.
     */
    public void setStoreExpress(List<StoreExpressBean> storeExpress) {
        this.storeExpress = storeExpress;
    }

    public static class StoreExpressBean {
        /**
         * Prints both ids inside quotes, so a null id shows as 'null' in quotes.
         */
        @Override
        public String toString() {
            return "StoreExpressBean{" +
                    "storeId='" + storeId + '\'' +
                    ", expressId='" + expressId + '\'' +
                    '}';
        }

        private String storeId;
        private String expressId;

        public StoreExpressBean() {
        }

        public StoreExpressBean(String storeId, String expressId) {
            this.storeId = storeId;
            this.expressId = expressId;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public String getExpressId() {
            return expressId;
        }

        public void setExpressId(String expressId) {
            this.expressId = expressId;
        }
    }
}
