/*
 * Holds a repair quote: freight, a tag, a free-freight flag and a list of ItemsBean lines. Each
 * line names the service, brand and model with a problem, serial number, picture, price and two
 * repair flags. Nothing is totalled here, so a caller summing item prices and adding freight must
 * do it itself, and freeFreight is not tied to freight being 0.
 */
package com.alvatix.mamiaomiao.entity.phone_maintain;

import java.util.List;

/** 维修报价单。 */
public class PhoneMaintain_OrderPayBean {
    /**
     * double, so money sums can pick up rounding; freight stays 0.0 when unset.
     */
    private double freight;
    private String tag;
    private boolean freeFreight;
    private List<ItemsBean> items;

    public double getFreight() { return freight; }
    public void setFreight(double freight) { this.freight = freight; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public boolean isFreeFreight() { return freeFreight; }
    public void setFreeFreight(boolean freeFreight) { this.freeFreight = freeFreight; }
    public List<ItemsBean> getItems() { return items; }
    public void setItems(List<ItemsBean> items) { this.items = items; }

    public static class ItemsBean {
        private String picturePath, problem, serialNum, serviceName, serviceBrand, serviceModel;
        private double price;
        /**
         * isRepair and notRepair are separate booleans, so both can be true or both false at once.
         * The getter for isRepair is named isIsRepair because the field name already starts with
         * is.
         */
        private boolean isRepair, notRepair;

        public String getPicturePath() { return picturePath; }
        public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
        public String getProblem() { return problem; }
        public void setProblem(String problem) { this.problem = problem; }
        public String getSerialNum() { return serialNum; }
        public void setSerialNum(String serialNum) { this.serialNum = serialNum; }
        public String getServiceName() { return serviceName; }
        public void setServiceName(String serviceName) { this.serviceName = serviceName; }
        public String getServiceBrand() { return serviceBrand; }
        public void setServiceBrand(String serviceBrand) { this.serviceBrand = serviceBrand; }
        public String getServiceModel() { return serviceModel; }
        public void setServiceModel(String serviceModel) { this.serviceModel = serviceModel; }
        public double getPrice() { return price; }
        public void setPrice(double price) { this.price = price; }
        public boolean isIsRepair() { return isRepair; }
        public void setIsRepair(boolean isRepair) { this.isRepair = isRepair; }
        public boolean isNotRepair() { return notRepair; }
        public void setNotRepair(boolean notRepair) { this.notRepair = notRepair; }
    }
}
