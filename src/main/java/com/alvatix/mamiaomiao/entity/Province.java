/*
 * Three string fields, an id, a display name and a parent country id, link a province upward to
 * its country; all stay null until set.
 */
package com.alvatix.mamiaomiao.entity;

/** 省市区三级联动里的一个省。 */
public class Province {
    private String id, provinceName, countryId;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getProvinceName() { return provinceName; }
    public void setProvinceName(String provinceName) { this.provinceName = provinceName; }
    public String getCountryId() { return countryId; }
    public void setCountryId(String countryId) { this.countryId = countryId; }
}
