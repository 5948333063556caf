/*
 * Holds a single error count, 0 until setErrorCount is called.
 */
package com.alvatix.mamiaomiao.entity;

public class PayPwdBean {
    private int errorCount;

    public int getErrorCount() {
        return errorCount;
    }

    public void setErrorCount(int errorCount) {
        this.errorCount = errorCount;
    }
}
