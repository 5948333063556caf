/*
 * Stores a type string with a list of named categories, each holding its own list of SubBean
 * entries. This gives a two-level tree of type, then categories, then subs. Nothing is checked or
 * computed, and lists are kept by reference and stay null until set.
 */
package com.alvatix.mamiaomiao.entity.product_classifical;

import com.alvatix.mamiaomiao.entity.SubBean;

import java.util.List;

/** 商品分类。 */
public class ProductClassifical {
    private String type;
    private List<CategoriesBean> categories;

    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public List<CategoriesBean> getCategories() { return categories; }
    public void setCategories(List<CategoriesBean> categories) { this.categories = categories; }

    public static class CategoriesBean {
        private String name;
        /**
         * A category whose subs is null has never had setSubs called, so callers iterating it must
         * check first.
         */
        private List<SubBean> subs;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public List<SubBean> getSubs() { return subs; }
        public void setSubs(List<SubBean> subs) { this.subs = subs; }
    }
}
