/*
 * Carries one service item: an int amount plus text codes, names, an order number, a picture
 * address and several ids. Objects come from the empty constructor filled by setters, or from one
 * of two constructors that set either six or all nine fields. The accessors do no checks or
 * conversion.
 */
package com.alvatix.mamiaomiao.entity;

public class FixEntity {

    /**
     * A whole-number quantity that nothing here bounds, so zero or negative values are stored as
     * given.
     */
    private int amount;
    private String serviceCode;
    private String serviceName;
    private String serviceOrderNo;
    private String servicePicUrl;
    private String serviceProductId;
    private String serviceBrandId;
    private String serviceModelId;
    private String serviceNameId;

    /**
     * Leaves amount at 0 and every string null until setters run.
     */
    public FixEntity() {
    }

    /**
     * Sets the six common fields, while serviceBrandId, serviceModelId and serviceNameId stay
     * null.
     */
    public FixEntity(int amount, String serviceCode, String serviceName, String serviceOrderNo, String servicePicUrl, String serviceProductId) {
        this.amount = amount;
        this.serviceCode = serviceCode;
        this.serviceName = serviceName;
        this.serviceOrderNo = serviceOrderNo;
        this.servicePicUrl = servicePicUrl;
        this.serviceProductId = serviceProductId;
    }

    /**
     * Takes all nine fields in alphabetical order, which differs from the six-argument form
     * because the brand id comes second and the model id fourth. Eight of the parameters are
     * Strings, so swapped arguments still compile; match each argument to its parameter name when
     * calling.
     */
    public FixEntity(int amount, String serviceBrandId, String serviceCode, String serviceModelId, String serviceName, String serviceNameId, String serviceOrderNo, String servicePicUrl, String serviceProductId) {
        this.amount = amount;
        this.serviceBrandId = serviceBrandId;
        this.serviceCode = serviceCode;
        this.serviceModelId = serviceModelId;
        this.serviceName = serviceName;
        this.serviceNameId = serviceNameId;
        this.serviceOrderNo = serviceOrderNo;
        this.servicePicUrl = servicePicUrl;
        this.serviceProductId = serviceProductId;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getServiceBrandId() {
        return serviceBrandId;
    }

    public void setServiceBrandId(String serviceBrandId) {
        this.serviceBrandId = serviceBrandId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceModelId() {
        return serviceModelId;
    }

    public void setServiceModelId(String serviceModelId) {
        this.serviceModelId = serviceModelId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceNameId() {
        return serviceNameId;
    }

    public void setServiceNameId(String serviceNameId) {
        this.serviceNameId = serviceNameId;
    }

    public String getServiceOrderNo() {
        return serviceOrderNo;
    }

    public void setServiceOrderNo(String serviceOrderNo) {
        this.serviceOrderNo = serviceOrderNo;
    }

    public String getServicePicUrl() {
        return servicePicUrl;
    }

    public void setServicePicUrl(String servicePicUrl) {
        this.servicePicUrl = servicePicUrl;
    }

    public String getServiceProductId() {
        return serviceProductId;
    }

    public void setServiceProductId(String serviceProductId) {
        this.serviceProductId = serviceProductId;
    }
}
