/*
 * Wraps a list of per-store entries, each pairing a store id with a yes/no flag, built through
 * constructors and exposed through accessors without validation.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

public class ChangeOrderBean {

    private List<OrdersBean> orders;

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through
     * getOrders.
     */
    public ChangeOrderBean(List<OrdersBean> orders) {
        this.orders = orders;
    }

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    public static class OrdersBean {

        private String storeId;
        private boolean sure;

        public OrdersBean(String storeId, boolean sure) {
            this.storeId = storeId;
            this.sure = sure;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public boolean isSure() {
            return sure;
        }

        public void setSure(boolean sure) {
            this.sure = sure;
        }
    }
}
