/*
 * Holds one device for a repair order: name, brand and type, each with a matching id string, plus
 * a count. It is Parcelable so it can be passed between Android components. writeToParcel writes
 * the seven fields in a fixed order and the Parcel constructor reads them back in that same order,
 * so the two lists must change together.
 */
package com.alvatix.mamiaomiao.entity.phone_maintain;

import android.os.Parcel;
import android.os.Parcelable;

/** 维修单里的一台设备：名称、品牌、型号和数量。 */
public class DeviceBean implements Parcelable {
    private String deviceName, deviceBrand, deviceType, deviceNameId, deviceBrandId, deviceTypeId;
    private int deviceCount;

    public DeviceBean() {
    }

    public String getDeviceName() { return deviceName; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public String getDeviceBrand() { return deviceBrand; }
    public void setDeviceBrand(String deviceBrand) { this.deviceBrand = deviceBrand; }
    public String getDeviceType() { return deviceType; }
    public void setDeviceType(String deviceType) { this.deviceType = deviceType; }
    public String getDeviceNameId() { return deviceNameId; }
    public void setDeviceNameId(String deviceNameId) { this.deviceNameId = deviceNameId; }
    public String getDeviceBrandId() { return deviceBrandId; }
    public void setDeviceBrandId(String deviceBrandId) { this.deviceBrandId = deviceBrandId; }
    public String getDeviceTypeId() { return deviceTypeId; }
    public void setDeviceTypeId(String deviceTypeId) { this.deviceTypeId = deviceTypeId; }
    public int getDeviceCount() { return deviceCount; }
    public void setDeviceCount(int deviceCount) { this.deviceCount = deviceCount; }

    /**
     * Uses readValue with this class's loader to match writeValue; each value is cast back, so a
     * null String reads back as null.
     */
    protected DeviceBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        deviceName = (String) in.readValue(cl);
        deviceBrand = (String) in.readValue(cl);
        deviceType = (String) in.readValue(cl);
        deviceNameId = (String) in.readValue(cl);
        deviceBrandId = (String) in.readValue(cl);
        deviceTypeId = (String) in.readValue(cl);
        // Cast to Integer and unboxed to int; this works because the value written was an int,
        // which is never null.
        deviceCount = (Integer) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(deviceName);
        dest.writeValue(deviceBrand);
        dest.writeValue(deviceType);
        dest.writeValue(deviceNameId);
        dest.writeValue(deviceBrandId);
        dest.writeValue(deviceTypeId);
        // The int is autoboxed, so writeValue tags it as an Integer, which readValue returns as
        // one.
        dest.writeValue(deviceCount);
    }

    @Override
    public int describeContents() { return 0; }

    /**
     * The Android framework calls this creator to rebuild instances; newArray returns an array of
     * nulls of the given size.
     */
    public static final Creator<DeviceBean> CREATOR = new Creator<DeviceBean>() {
        @Override
        public DeviceBean createFromParcel(Parcel in) { return new DeviceBean(in); }
        @Override
        public DeviceBean[] newArray(int size) { return new DeviceBean[size]; }
    };
}
