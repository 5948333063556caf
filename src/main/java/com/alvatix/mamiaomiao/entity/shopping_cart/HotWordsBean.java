/*
 * Wraps a success flag and a list of words, each with a name and a hot flag. The objects only
 * store the values set on them.
 */
package com.alvatix.mamiaomiao.entity.shopping_cart;

import java.util.List;

/** 热门搜索词。 */
public class HotWordsBean {
    /**
     * With the getter named isIsSuccess and the setter setIsSuccess, JavaBeans introspection
     * derives the property name isSuccess, matching the field.
     */
    private boolean isSuccess;
    private List<DataBean> data;

    public boolean isIsSuccess() { return isSuccess; }
    public void setIsSuccess(boolean isSuccess) { this.isSuccess = isSuccess; }
    public List<DataBean> getData() { return data; }
    public void setData(List<DataBean> data) { this.data = data; }

    public static class DataBean {
        private String name;
        private boolean hot;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public boolean isHot() { return hot; }
        public void setHot(boolean hot) { this.hot = hot; }
    }
}
