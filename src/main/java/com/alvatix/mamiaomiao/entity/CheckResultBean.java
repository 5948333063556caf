/*
 * Carries a qualification check outcome as plain fields: a numeric status, a text result and
 * remark, company name and type, and one String per document. Getters and setters store and return
 * values unchanged.
 */
package com.alvatix.mamiaomiao.entity;

/** 资质认证的审核结果和已上传的证照。 */
public class CheckResultBean {
    /**
     * The document fields hold whatever String the source supplies for each certificate; none is
     * checked here, and unset ones stay null.
     */
    private String businessLicense, companyName, companyType, gsp, idCard, permitLicense, proxyBook,
            remark, result, taxCer, type;
    /**
     * The numeric state of the check, 0 when not set; result and remark hold the accompanying
     * text.
     */
    private int status;
    private boolean isBuyMedicine;

    public String getBusinessLicense() { return businessLicense; }
    public void setBusinessLicense(String businessLicense) { this.businessLicense = businessLicense; }
    public String getCompanyName() { return companyName; }
    public void setCompanyName(String companyName) { this.companyName = companyName; }
    public String getCompanyType() { return companyType; }
    public void setCompanyType(String companyType) { this.companyType = companyType; }
    public String getGsp() { return gsp; }
    public void setGsp(String gsp) { this.gsp = gsp; }
    public String getIdCard() { return idCard; }
    public void setIdCard(String idCard) { this.idCard = idCard; }
    public String getPermitLicense() { return permitLicense; }
    public void setPermitLicense(String permitLicense) { this.permitLicense = permitLicense; }
    public String getProxyBook() { return proxyBook; }
    public void setProxyBook(String proxyBook) { this.proxyBook = proxyBook; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
    public String getTaxCer() { return taxCer; }
    public void setTaxCer(String taxCer) { this.taxCer = taxCer; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    /**
     * Named isIsBuyMedicine because the field itself starts with "is". Bean tools that derive
     * property names from accessors will therefore see a property called isBuyMedicine.
     */
    public boolean isIsBuyMedicine() { return isBuyMedicine; }
    public void setIsBuyMedicine(boolean isBuyMedicine) { this.isBuyMedicine = isBuyMedicine; }
}
