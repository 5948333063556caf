/*
 * A record of four strings with pass-through getters and setters; AfterSaleDetailBean holds one as
 * its backAccount.
 */
package com.alvatix.mamiaomiao.entity;

/** 退款用的银行账户。 */
public class BankBean {
    /**
     * All four are free-form text. bankAccount is a String, so leading zeros are kept.
     */
    private String bankAccount, bankName, realName, subbranch;

    public String getBankAccount() { return bankAccount; }
    public void setBankAccount(String bankAccount) { this.bankAccount = bankAccount; }
    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }
    public String getRealName() { return realName; }
    public void setRealName(String realName) { this.realName = realName; }
    public String getSubbranch() { return subbranch; }
    public void setSubbranch(String subbranch) { this.subbranch = subbranch; }
}
