/*
 * Stores a success flag and a list of strings, both held as given. The list is null until set.
 */
package com.alvatix.mamiaomiao.entity.user;

import java.util.List;

/** 搜索页的搜索历史回复。 */
public class PictureBean {
    private boolean isSuccess;
    private List<String> data;

    public boolean isIsSuccess() { return isSuccess; }
    public void setIsSuccess(boolean isSuccess) { this.isSuccess = isSuccess; }
    public List<String> getData() { return data; }
    public void setData(List<String> data) { this.data = data; }
}
