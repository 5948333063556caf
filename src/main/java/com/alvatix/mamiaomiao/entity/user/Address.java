/*
 * Holds a delivery address that Android components can pass as a Parcelable. writeToParcel writes
 * the nine fields in one fixed order, and the Parcel constructor reads them back in that same
 * order. CREATOR is the entry point Android uses to rebuild an instance. The public no-argument
 * constructor is for building an Address and filling it with setters.
 */
package com.alvatix.mamiaomiao.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

/** 收货地址。 */
public class Address implements Parcelable {
    private String id, name, phone, province, city, district, address;
    private boolean isDefault, main;

    public Address() {
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public boolean isIsDefault() { return isDefault; }
    public void setIsDefault(boolean isDefault) { this.isDefault = isDefault; }
    public boolean isMain() { return main; }
    public void setMain(boolean main) { this.main = main; }

    /**
     * Reads must match writeToParcel field for field. Swapping two readValue calls would put, for
     * example, the name into id, and a String read where a Boolean was written fails the cast.
     */
    protected Address(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        id = (String) in.readValue(cl);
        name = (String) in.readValue(cl);
        phone = (String) in.readValue(cl);
        province = (String) in.readValue(cl);
        city = (String) in.readValue(cl);
        district = (String) in.readValue(cl);
        address = (String) in.readValue(cl);
        // The cast unboxes a Boolean. It works because writeToParcel writes these primitive fields
        // boxed, so the value read is never null.
        isDefault = (Boolean) in.readValue(cl);
        main = (Boolean) in.readValue(cl);
    }

    /**
     * writeValue tags each value with its type, so null strings survive the round trip and come
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(phone);
        dest.writeValue(province);
        dest.writeValue(city);
        dest.writeValue(district);
        dest.writeValue(address);
        dest.writeValue(isDefault);
        dest.writeValue(main);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * Android finds this static field by the name CREATOR when reading a Parcel, so renaming it
     * breaks unparcelling.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) { return new Address(in); }
        @Override
        public Address[] newArray(int size) { return new Address[size]; }
    };
}
