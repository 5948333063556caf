/*
 * A country record with only an id and a name, both Strings, and no link to any parent level.
 */
package com.alvatix.mamiaomiao.entity;

/** 省市区三级联动里的国家。 */
public class Country {
    private String id, countryName;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getCountryName() { return countryName; }
    public void setCountryName(String countryName) { this.countryName = countryName; }
}
