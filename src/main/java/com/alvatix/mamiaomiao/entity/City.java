/*
 * A flat city record: an id and a name, with provinceId holding the parent province's id as a
 * String.
 */
package com.alvatix.mamiaomiao.entity;

/** 省市区三级联动里的一个市。 */
public class City {
    private String id, cityName, provinceId;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getProvinceId() { return provinceId; }
    public void setProvinceId(String provinceId) { this.provinceId = provinceId; }
}
