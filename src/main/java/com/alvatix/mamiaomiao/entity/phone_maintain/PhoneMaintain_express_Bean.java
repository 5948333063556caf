/*
 * Holds a courier choice as an id string and a name string, both null until set.
 */
package com.alvatix.mamiaomiao.entity.phone_maintain;

/** 快递公司。 */
public class PhoneMaintain_express_Bean {
    private String id, name;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
