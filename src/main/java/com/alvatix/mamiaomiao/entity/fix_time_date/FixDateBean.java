/*
 * Holds one date choice for a picker: a date label, a weekday label, an optional reason the date
 * is blocked, and two flags. One flag marks the date as not selectable and the other marks it as
 * chosen. The three-argument constructor sets only the strings, so both flags start false until
 * their setters are called.
 */
package com.alvatix.mamiaomiao.entity.fix_time_date;

public class FixDateBean {
    private String dateStr;//如07-02
    private String weekStr;//如周五
    private String reason;//如需要添加不可预约日期，比如下架，则在该字段上填写原因
    /**
     * The two flags are independent. Nothing here stops a date from being both not selectable and
     * selected, so callers must keep them consistent.
     */
    private boolean cantSelect;//自己定，不可被选则则设置true，可被选择则设置false
    private boolean select;//自己定，是否选中，如可预约则true

    /**
     * Null strings print as "null", so an unset reason still appears in the output.
     */
    @Override
    public String toString() {
        return "FixDateBean{" +
                "dateStr='" + dateStr + '\'' +
                ", weekStr='" + weekStr + '\'' +
                ", reason='" + reason + '\'' +
                ", cantSelect=" + cantSelect +
                ", select=" + select +
                '}';
    }

    public FixDateBean(String dateStr, String weekStr, String reason){
        this.dateStr = dateStr;
        this.weekStr = weekStr;
        this.reason = reason;
    }

    public FixDateBean(){}
    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getWeekStr() {
        return weekStr;
    }

    public void setWeekStr(String weekStr) {
        this.weekStr = weekStr;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public boolean isCantSelect() {
        return cantSelect;
    }

    public void setCantSelect(boolean cantSelect) {
        this.cantSelect = cantSelect;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
