/*
 * Holds one payment option: whether it is selected, a price, a number of periods and a text
 * description, exposed through plain accessors with no checks.
 */
package com.alvatix.mamiaomiao.entity;

public class HuabeiPayment {
    private boolean isSelect;
    private double price;
    /**
     * Stored as given; nothing here rejects zero or negative counts.
     */
    private int periods;
    private String content;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getPeriods() {
        return periods;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
