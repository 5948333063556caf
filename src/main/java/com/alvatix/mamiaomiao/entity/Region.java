/*
 * Holds one district as strings: its id, its name and cityId, which ties it back to its parent
 * city. Each stays null until set.
 */
package com.alvatix.mamiaomiao.entity;

/** 省市区三级联动里的一个区县。 */
public class Region {
    private String id, regionName, cityId;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getRegionName() { return regionName; }
    public void setRegionName(String regionName) { this.regionName = regionName; }
    public String getCityId() { return cityId; }
    public void setCityId(String cityId) { this.cityId = cityId; }
}
