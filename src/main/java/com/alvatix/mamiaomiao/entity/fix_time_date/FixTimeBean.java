/*
 * Holds one time slot string plus a select flag for whether it is picked.
 */
package com.alvatix.mamiaomiao.entity.fix_time_date;

/** 预约时间选择里的一个时间段。 */
public class FixTimeBean {
    private String time;
    private boolean select;

    public FixTimeBean() {
    }

    /**
     * Sets only the time; select starts false, so a new slot is unselected.
     */
    public FixTimeBean(String time) {
        this.time = time;
    }

    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
