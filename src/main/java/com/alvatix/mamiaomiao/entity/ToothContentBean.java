/*
 * Parcelable holder of one named option group: the full list of values, one single-choice
 * selection and a list of multi-choice selections. The constructor and setters store the lists by
 * reference, and the getters return them as is, so later changes made outside show through.
 * Parcelling writes two Strings and then two String lists, and the Parcel constructor reads them
 * back in that order.
 */
package com.alvatix.mamiaomiao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ToothContentBean implements Parcelable {

    private String name;
    private String selectSingleValue; //单选值
    private List<String> value;// 所有值:包括单选,多选
    private List<String> selectMultiValue; //多选值

    @Override
    public String toString() {
        return "ToothContentBean{" +
                "name='" + name + '\'' +
                ", selectSingleValue='" + selectSingleValue + '\'' +
                ", value=" + value +
                ", selectMultiValue=" + selectMultiValue +
                '}';
    }

    /**
     * Keeps the passed lists themselves, not copies.
     */
    public ToothContentBean(String name, String selectSingleValue, List<String> value, List<String> selectMultiValue) {
        this.name = name;
        this.selectSingleValue = selectSingleValue;
        this.value = value;
        this.selectMultiValue = selectMultiValue;
    }

    public ToothContentBean() {
    }

    /**
     * The order must match writeToParcel: name, single value, all values, then multi values.
     */
    protected ToothContentBean(Parcel in) {
        name = in.readString();
        selectSingleValue = in.readString();
        // createStringArrayList builds a new ArrayList, or returns null when a null list was
        // written, so the rebuilt object never shares its lists with the original.
        value = in.createStringArrayList();
        selectMultiValue = in.createStringArrayList();
    }

    public static final Creator<ToothContentBean> CREATOR = new Creator<ToothContentBean>() {
        @Override
        public ToothContentBean createFromParcel(Parcel in) {
            return new ToothContentBean(in);
        }

        @Override
        public ToothContentBean[] newArray(int size) {
            return new ToothContentBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSelectSingleValue() {
        return selectSingleValue;
    }

    public void setSelectSingleValue(String selectSingleValue) {
        this.selectSingleValue = selectSingleValue;
    }

    /**
     * Returns the stored list itself, so edits made through it change this bean.
     */
    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }

    public List<String> getSelectMultiValue() {
        return selectMultiValue;
    }

    public void setSelectMultiValue(List<String> selectMultiValue) {
        this.selectMultiValue = selectMultiValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(selectSingleValue);
        dest.writeStringList(value);
        dest.writeStringList(selectMultiValue);
    }
}
