/*
 * Holds a subcategory's id, name and picture path as three strings with plain accessors; each is
 * null until set and nothing is checked.
 */
package com.alvatix.mamiaomiao.entity;

/** 分类下的子分类。 */
public class SubBean {
    private String id, name, picturePath;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPicturePath() { return picturePath; }
    public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
}
