/*
 * Parcelable package of one authentication submission: its type, photo addresses, real name,
 * title, phone, practice location, status and reject reason. It can be built empty, with only the
 * three personal fields, or from a Parcel. writeToParcel and the Parcel constructor move the eight
 * values in one fixed order: an int, five Strings, an int, then a String.
 */
package com.alvatix.mamiaomiao.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SocialDrAuthPkg implements Parcelable {
    private int authType;   //认证类型
    private String photos;  //认证材料，多张图片地址，连接符号 [,]

    /**
     * Real name; the three-argument constructor also sets it.
     */
    private String realName;

    private String titlePost; //职称
    private String phone;   //手机号

    private String name;    //执业点

    /**
     * Status code, which stays 0 after either non-Parcel constructor until setStatus is called.
     */
    private int status;

    private String rejectReason; // 除状态 0 以外的原因

    public SocialDrAuthPkg() {
    }

    /**
     * Sets only realName, titlePost and phone; authType and status stay 0 and the other Strings
     * stay null.
     */
    public SocialDrAuthPkg(String realName, String titlePost, String phone) {
        this.realName = realName;
        this.titlePost = titlePost;
        this.phone = phone;
    }

    /**
     * Reads in the same order writeToParcel writes. The two ints sit in the first and seventh
     * positions, so moving a field on one side only misaligns every later read.
     */
    protected SocialDrAuthPkg(Parcel in) {
        authType = in.readInt();
        photos = in.readString();
        realName = in.readString();
        titlePost = in.readString();
        phone = in.readString();
        name = in.readString();
        status = in.readInt();
        rejectReason = in.readString();
    }

    public int getAuthType() {
        return authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    /**
     * Returns the joined string exactly as stored; no splitting happens in this class.
     */
    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getTitlePost() {
        return titlePost;
    }

    public void setTitlePost(String titlePost) {
        this.titlePost = titlePost;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    /**
     * Static creator that Android uses to rebuild instances; newArray returns a null-filled array
     * of the requested size.
     */
    public static final Creator<SocialDrAuthPkg> CREATOR = new Creator<SocialDrAuthPkg>() {
        @Override
        public SocialDrAuthPkg createFromParcel(Parcel in) {
            return new SocialDrAuthPkg(in);
        }

        @Override
        public SocialDrAuthPkg[] newArray(int size) {
            return new SocialDrAuthPkg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(authType);
        parcel.writeString(photos);
        parcel.writeString(realName);
        parcel.writeString(titlePost);
        parcel.writeString(phone);
        parcel.writeString(name);
        parcel.writeInt(status);
        parcel.writeString(rejectReason);
    }

}
