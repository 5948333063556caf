/*
 * Holds the details of a courier pickup order: the address, contact and time on the pickup side,
 * the address and contact on the delivery side, a free-postage price, a postage amount, a
 * home-delivery flag and a remark. It can be built empty and filled through setters, built with
 * only the delivery side, or built with every field at once. As a Parcelable it is flattened by
 * writeToParcel and rebuilt through CREATOR and the Parcel constructor, which read the same twelve
 * values in the same order.
 */
package com.alvatix.mamiaomiao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PickUpInfo implements Parcelable {

    /**
     * Identifier carried next to pickupAddress; it is the first value written to and read from the
     * parcel.
     */
    private String pickupAddressId;
    //取货员代取-取货地址
    private String pickupAddress;

    /**
     * Name paired with pickupPhone on the pickup side; it is the third value in the parcel.
     */
    private String pickupName;
    //取货员代取-取货电话
    private String pickupPhone;
    // 取货员代取-期望揽收时间 格式： YYYY-MM-DD HH:MM:SS
    private String pickupTime;

    //取货员代取-配送地址
    private String toPickAddress;

    /**
     * Name paired with toPickPhone on the delivery side; it is the seventh value in the parcel.
     */
    private String toPickName;
    //取货员代取-配送电话
    private String toPickPhone;
    //取货员代取-是否支持送货上门
    private boolean canToDoorTake;

    //取货员代取-免邮费价格
    private double freePrice;
    //取货员代取-邮费
    private double postage;

    /**
     * Remark string; it is written last, after the byte that carries canToDoorTake.
     */
    private String remark;


    /**
     * Leaves every String null, both doubles 0.0 and canToDoorTake false until the setters fill
     * them.
     */
    public PickUpInfo() {
    }

    /**
     * Fills only the delivery side; the pickup fields, both prices, the flag and the remark keep
     * their defaults of null, 0.0 and false.
     */
    public PickUpInfo(String toPickAddress, String toPickName, String toPickPhone) {
        this.toPickAddress = toPickAddress;
        this.toPickName = toPickName;
        this.toPickPhone = toPickPhone;
    }

    /**
     * Arguments follow the parcel order, not the field declaration order, so the two prices come
     * before canToDoorTake. freePrice and postage are both double, so passing them in the wrong
     * positions still compiles and silently swaps them.
     */
    public PickUpInfo(String pickupAddressId, String pickupAddress, String pickupName, String pickupPhone, String pickupTime, String toPickAddress, String toPickName, String toPickPhone, double freePrice, double postage, boolean canToDoorTake, String remark) {
        this.pickupAddressId = pickupAddressId;
        this.pickupAddress = pickupAddress;
        this.pickupName = pickupName;
        this.pickupPhone = pickupPhone;
        this.pickupTime = pickupTime;
        this.toPickAddress = toPickAddress;
        this.toPickName = toPickName;
        this.toPickPhone = toPickPhone;
        this.freePrice = freePrice;
        this.postage = postage;
        this.canToDoorTake = canToDoorTake;
        this.remark = remark;
    }


    @Override
    public String toString() {
        // Prints every field, including both phone numbers, with Strings in single quotes and a
        // null String shown as null.
        return "PickUpInfo{" +
                "pickupAddressId='" + pickupAddressId + '\'' +
                ", pickupAddress='" + pickupAddress + '\'' +
                ", pickupName='" + pickupName + '\'' +
                ", pickupPhone='" + pickupPhone + '\'' +
                ", pickupTime='" + pickupTime + '\'' +
                ", toPickAddress='" + toPickAddress + '\'' +
                ", toPickName='" + toPickName + '\'' +
                ", toPickPhone='" + toPickPhone + '\'' +
                ", freePrice=" + freePrice +
                ", postage=" + postage +
                ", canToDoorTake=" + canToDoorTake +
                ", remark='" + remark + '\'' +
                '}';
    }


    /**
     * Reads the values in exactly the order writeToParcel wrote them; reordering either side alone
     * shifts every later field and misreads the doubles and the byte.
     */
    protected PickUpInfo(Parcel in) {
        pickupAddressId = in.readString();
        pickupAddress = in.readString();
        pickupName = in.readString();
        pickupPhone = in.readString();
        pickupTime = in.readString();
        toPickAddress = in.readString();
        toPickName = in.readString();
        toPickPhone = in.readString();
        freePrice = in.readDouble();
        postage = in.readDouble();
        // The flag travels as one byte: writeToParcel sends 1 or 0, and any non-zero byte reads
        // back as true.
        canToDoorTake = in.readByte() != 0;
        remark = in.readString();
    }

    /**
     * Android looks up this static field to rebuild instances; createFromParcel delegates to the
     * Parcel constructor, and newArray returns a null-filled array of the requested size.
     */
    public static final Creator<PickUpInfo> CREATOR = new Creator<PickUpInfo>() {
        @Override
        public PickUpInfo createFromParcel(Parcel in) {
            return new PickUpInfo(in);
        }

        @Override
        public PickUpInfo[] newArray(int size) {
            return new PickUpInfo[size];
        }
    };

    public String getPickupAddressId() {
        return pickupAddressId;
    }

    public void setPickupAddressId(String pickupAddressId) {
        this.pickupAddressId = pickupAddressId;
    }

    public String getPickupAddress() {
        return pickupAddress;
    }

    public void setPickupAddress(String pickupAddress) {
        this.pickupAddress = pickupAddress;
    }

    public String getPickupName() {
        return pickupName;
    }

    public void setPickupName(String pickupName) {
        this.pickupName = pickupName;
    }

    public String getPickupPhone() {
        return pickupPhone;
    }

    public void setPickupPhone(String pickupPhone) {
        this.pickupPhone = pickupPhone;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public String getToPickAddress() {
        return toPickAddress;
    }

    public void setToPickAddress(String toPickAddress) {
        this.toPickAddress = toPickAddress;
    }

    public String getToPickName() {
        return toPickName;
    }

    public void setToPickName(String toPickName) {
        this.toPickName = toPickName;
    }

    public String getToPickPhone() {
        return toPickPhone;
    }

    public void setToPickPhone(String toPickPhone) {
        this.toPickPhone = toPickPhone;
    }

    public double getFreePrice() {
        return freePrice;
    }

    public void setFreePrice(double freePrice) {
        this.freePrice = freePrice;
    }

    public double getPostage() {
        return postage;
    }

    public void setPostage(double postage) {
        this.postage = postage;
    }

    public boolean isCanToDoorTake() {
        return canToDoorTake;
    }

    public void setCanToDoorTake(boolean canToDoorTake) {
        this.canToDoorTake = canToDoorTake;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        // Returns zero because none of the flattened values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(pickupAddressId);
        parcel.writeString(pickupAddress);
        parcel.writeString(pickupName);
        parcel.writeString(pickupPhone);
        parcel.writeString(pickupTime);
        parcel.writeString(toPickAddress);
        parcel.writeString(toPickName);
        parcel.writeString(toPickPhone);
        parcel.writeDouble(freePrice);
        parcel.writeDouble(postage);
        parcel.writeByte((byte) (canToDoorTake ? 1 : 0));
        parcel.writeString(remark);
    }
}
