/*
 * A recursive region tree: every DataBean may hold child DataBeans of the same type. Every level
 * uses this one class, and depth comes only from nesting.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 省市区列表，DataBean 的 child 是下一级。 */
public class Nation {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String id, name;
        /**
         * Null or empty marks a leaf, so code walking the tree must stop on both.
         */
        private List<DataBean> child;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public List<DataBean> getChild() { return child; }
        public void setChild(List<DataBean> child) { this.child = child; }
    }
}
