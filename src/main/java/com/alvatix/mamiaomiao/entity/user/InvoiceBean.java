/*
 * Six public String fields with no accessors. Each starts null until assigned directly.
 */
package com.alvatix.mamiaomiao.entity.user;

/** 开票信息。 */
public class InvoiceBean {
    public String companyName, taxpayerNo, registerAddr, registerPhone, bankName, bankAccount;
}
