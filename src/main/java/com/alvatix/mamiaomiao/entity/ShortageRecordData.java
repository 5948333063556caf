/*
 * Wraps one page of shortage records as a single list, which is null until set and returned by
 * reference.
 */
package com.alvatix.mamiaomiao.entity;

import java.util.List;

/** 缺货登记的一页。 */
public class ShortageRecordData {
    private List<ShortageRecord> list;

    public List<ShortageRecord> getList() { return list; }
    public void setList(List<ShortageRecord> list) { this.list = list; }
}
