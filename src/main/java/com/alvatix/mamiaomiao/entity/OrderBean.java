/*
 * Carries the checkout data as a Parcelable so it can be put into an Intent or Bundle. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them. Each field goes through
 * writeValue/readValue, which tag every value with its type, so reordering or adding a field on
 * one side only breaks reading. The nested AddressesBean follows the same scheme.
 * ExpressPriceBean, InvoiceBean, SplitOrdersBean and the two discount subclasses are Serializable
 * instead.
 */
package com.alvatix.mamiaomiao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/** 确认订单页的数据：地址、运费、优惠券、红包、积分和津贴。 */
public class OrderBean implements Parcelable {
    private List<AddressesBean> addresses;
    private List<CouponsBean> coupons;
    private List<RedPacketsBean> redPackets;
    private List<OrderTempsBean> orderTemps;
    private List<String> remittanceConf;
    private double allowanceSetting, pointsPrice, totalPrice, useAllowance;
    private int points;
    private boolean auth, canUseAllowance, canUseCoupon, canUseRedPacket;

    /**
     * Leaves every list null, every number 0 and every flag false; the Parcel constructor below is
     * reached only through CREATOR.
     */
    public OrderBean() {
    }

    public List<AddressesBean> getAddresses() { return addresses; }
    public void setAddresses(List<AddressesBean> addresses) { this.addresses = addresses; }
    public List<CouponsBean> getCoupons() { return coupons; }
    public void setCoupons(List<CouponsBean> coupons) { this.coupons = coupons; }
    public List<RedPacketsBean> getRedPackets() { return redPackets; }
    public void setRedPackets(List<RedPacketsBean> redPackets) { this.redPackets = redPackets; }
    public List<OrderTempsBean> getOrderTemps() { return orderTemps; }
    public void setOrderTemps(List<OrderTempsBean> orderTemps) { this.orderTemps = orderTemps; }
    public List<String> getRemittanceConf() { return remittanceConf; }
    public void setRemittanceConf(List<String> remittanceConf) { this.remittanceConf = remittanceConf; }
    public double getAllowanceSetting() { return allowanceSetting; }
    public void setAllowanceSetting(double allowanceSetting) { this.allowanceSetting = allowanceSetting; }
    public double getPointsPrice() { return pointsPrice; }
    public void setPointsPrice(double pointsPrice) { this.pointsPrice = pointsPrice; }
    public double getTotalPrice() { return totalPrice; }
    public void setTotalPrice(double totalPrice) { this.totalPrice = totalPrice; }
    public double getUseAllowance() { return useAllowance; }
    public void setUseAllowance(double useAllowance) { this.useAllowance = useAllowance; }
    public int getPoints() { return points; }
    public void setPoints(int points) { this.points = points; }
    public boolean isAuth() { return auth; }
    public void setAuth(boolean auth) { this.auth = auth; }
    public boolean isCanUseAllowance() { return canUseAllowance; }
    public void setCanUseAllowance(boolean canUseAllowance) { this.canUseAllowance = canUseAllowance; }
    public boolean isCanUseCoupon() { return canUseCoupon; }
    public void setCanUseCoupon(boolean canUseCoupon) { this.canUseCoupon = canUseCoupon; }
    public boolean isCanUseRedPacket() { return canUseRedPacket; }
    public void setCanUseRedPacket(boolean canUseRedPacket) { this.canUseRedPacket = canUseRedPacket; }

    /**
     * Reads values in the same order writeToParcel writes them. readValue returns boxed objects,
     * which are cast back to the field types here.
     */
    protected OrderBean(Parcel in) {
        // Passed to every readValue so that parceled or serialized list elements, such as
        // AddressesBean, are loaded through this app's class loader.
        ClassLoader cl = getClass().getClassLoader();
        // readValue rebuilds the list as an ArrayList whose element types are whatever was
        // written. The generic type in the cast is not checked at run time.
        addresses = (List<AddressesBean>) in.readValue(cl);
        coupons = (List<CouponsBean>) in.readValue(cl);
        redPackets = (List<RedPacketsBean>) in.readValue(cl);
        orderTemps = (List<OrderTempsBean>) in.readValue(cl);
        remittanceConf = (List<String>) in.readValue(cl);
        // The Double is auto-unboxed into a double, so the value read must be a non-null Double.
        // writeToParcel always writes the primitive field boxed, so this holds while both sides
        // stay in step.
        allowanceSetting = (Double) in.readValue(cl);
        pointsPrice = (Double) in.readValue(cl);
        totalPrice = (Double) in.readValue(cl);
        useAllowance = (Double) in.readValue(cl);
        // The same unboxing as for the doubles: points was written as an Integer by writeValue.
        points = (Integer) in.readValue(cl);
        auth = (Boolean) in.readValue(cl);
        canUseAllowance = (Boolean) in.readValue(cl);
        canUseCoupon = (Boolean) in.readValue(cl);
        canUseRedPacket = (Boolean) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each AddressesBean in the list is written through its own writeToParcel, and its
        // expressPrice entries are written as Serializable.
        dest.writeValue(addresses);
        // CouponsBean elements are written as Serializable through DiscountBean; the same holds
        // for redPackets on the next line.
        dest.writeValue(coupons);
        dest.writeValue(redPackets);
        dest.writeValue(orderTemps);
        dest.writeValue(remittanceConf);
        dest.writeValue(allowanceSetting);
        dest.writeValue(pointsPrice);
        dest.writeValue(totalPrice);
        dest.writeValue(useAllowance);
        dest.writeValue(points);
        dest.writeValue(auth);
        dest.writeValue(canUseAllowance);
        dest.writeValue(canUseCoupon);
        dest.writeValue(canUseRedPacket);
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * Android looks up this static field by name to rebuild instances, for example from
     * getParcelableExtra. createFromParcel simply delegates to the Parcel constructor.
     */
    public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel in) { return new OrderBean(in); }
        @Override
        public OrderBean[] newArray(int size) { return new OrderBean[size]; }
    };

    /**
     * Parcelable so that the addresses list can be parceled element by element inside OrderBean.
     * It uses the same ordered writeValue/readValue pairing.
     */
    public static class AddressesBean implements Parcelable {
        private String id, name, phone, province, city, district, address;
        private List<ExpressPriceBean> expressPrice;
        /**
         * isDefault and main are separate flags; nothing here keeps only one address marked.
         */
        private boolean isDefault, main;

        public AddressesBean() {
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
        public List<ExpressPriceBean> getExpressPrice() { return expressPrice; }
        public void setExpressPrice(List<ExpressPriceBean> expressPrice) { this.expressPrice = expressPrice; }
        /**
         * Named isIsDefault because the field begins with "is". Contrast ExpressPriceBean, whose
         * accessors for a field with the same name are isDefault/setDefault.
         */
        public boolean isIsDefault() { return isDefault; }
        public void setIsDefault(boolean isDefault) { this.isDefault = isDefault; }
        public boolean isMain() { return main; }
        public void setMain(boolean main) { this.main = main; }

        /**
         * Reads the ten values in writeToParcel's order. The two Boolean casts unbox, so both
         * flags must have been written.
         */
        protected AddressesBean(Parcel in) {
            ClassLoader cl = getClass().getClassLoader();
            id = (String) in.readValue(cl);
            name = (String) in.readValue(cl);
            phone = (String) in.readValue(cl);
            province = (String) in.readValue(cl);
            city = (String) in.readValue(cl);
            district = (String) in.readValue(cl);
            address = (String) in.readValue(cl);
            // Comes back as a list of ExpressPriceBean restored through Java serialization, since
            // that class is Serializable, not Parcelable.
            expressPrice = (List<ExpressPriceBean>) in.readValue(cl);
            isDefault = (Boolean) in.readValue(cl);
            main = (Boolean) in.readValue(cl);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(id);
            dest.writeValue(name);
            dest.writeValue(phone);
            dest.writeValue(province);
            dest.writeValue(city);
            dest.writeValue(district);
            dest.writeValue(address);
            dest.writeValue(expressPrice);
            dest.writeValue(isDefault);
            dest.writeValue(main);
        }

        @Override
        public int describeContents() { return 0; }

        public static final Creator<AddressesBean> CREATOR = new Creator<AddressesBean>() {
            @Override
            public AddressesBean createFromParcel(Parcel in) { return new AddressesBean(in); }
            @Override
            public AddressesBean[] newArray(int size) { return new AddressesBean[size]; }
        };
    }

    /**
     * Serializable rather than Parcelable, so it travels inside parceled address lists through
     * Java serialization; every field it holds must stay serializable.
     */
    public static class ExpressPriceBean implements Serializable {
        private String expressId, expressName, tag;
        /**
         * Doubles that default to 0.0 when unset; no logic here derives one from the other.
         */
        private double freePrice, freight;
        private boolean isDefault;

        public String getExpressId() { return expressId; }
        public void setExpressId(String expressId) { this.expressId = expressId; }
        public String getExpressName() { return expressName; }
        public void setExpressName(String expressName) { this.expressName = expressName; }
        public String getTag() { return tag; }
        public void setTag(String tag) { this.tag = tag; }
        public double getFreePrice() { return freePrice; }
        public void setFreePrice(double freePrice) { this.freePrice = freePrice; }
        public double getFreight() { return freight; }
        public void setFreight(double freight) { this.freight = freight; }
        /**
         * Under bean naming, isDefault/setDefault describe a property called "default", while the
         * field itself is named isDefault.
         */
        public boolean isDefault() { return isDefault; }
        public void setDefault(boolean isDefault) { this.isDefault = isDefault; }
    }

    /**
     * Adds only couponId to the shared DiscountBean fields and inherits its Serializable support.
     */
    public static class CouponsBean extends DiscountBean {
        private String couponId;

        public String getCouponId() { return couponId; }
        public void setCouponId(String couponId) { this.couponId = couponId; }
    }

    /**
     * The same shape as CouponsBean, with redPacketsId as its id.
     */
    public static class RedPacketsBean extends DiscountBean {
        private String redPacketsId;

        public String getRedPacketsId() { return redPacketsId; }
        public void setRedPacketsId(String redPacketsId) { this.redPacketsId = redPacketsId; }
    }

    /**
     * Not a field of OrderBean; a nested Serializable type for invoice details, whose int status
     * defaults to 0.
     */
    public static class InvoiceBean implements Serializable {
        private String companyName, taxpayerNo, registerAddr, registerPhone, bankName, bankAccount;
        private int status;

        public String getCompanyName() { return companyName; }
        public void setCompanyName(String companyName) { this.companyName = companyName; }
        public String getTaxpayerNo() { return taxpayerNo; }
        public void setTaxpayerNo(String taxpayerNo) { this.taxpayerNo = taxpayerNo; }
        public String getRegisterAddr() { return registerAddr; }
        public void setRegisterAddr(String registerAddr) { this.registerAddr = registerAddr; }
        public String getRegisterPhone() { return registerPhone; }
        public void setRegisterPhone(String registerPhone) { this.registerPhone = registerPhone; }
        public String getBankName() { return bankName; }
        public void setBankName(String bankName) { this.bankName = bankName; }
        public String getBankAccount() { return bankAccount; }
        public void setBankAccount(String bankAccount) { this.bankAccount = bankAccount; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }

    /**
     * Not referenced by OrderBean's fields either. It groups one store's goods, its own
     * ExpressPriceBean list, the chosen expressId, a total and a sure flag.
     */
    public static class SplitOrdersBean implements Serializable {
        private String storeId, storeName, expressId;
        private List<OrderTempsBean> orderTemps;
        private List<ExpressPriceBean> expressPrice;
        private double totalPrice;
        /**
         * Defaults to false; only setSure changes it.
         */
        private boolean sure;

        public String getStoreId() { return storeId; }
        public void setStoreId(String storeId) { this.storeId = storeId; }
        public String getStoreName() { return storeName; }
        public void setStoreName(String storeName) { this.storeName = storeName; }
        public String getExpressId() { return expressId; }
        public void setExpressId(String expressId) { this.expressId = expressId; }
        public List<OrderTempsBean> getOrderTemps() { return orderTemps; }
        public void setOrderTemps(List<OrderTempsBean> orderTemps) { this.orderTemps = orderTemps; }
        public List<ExpressPriceBean> getExpressPrice() { return expressPrice; }
        public void setExpressPrice(List<ExpressPriceBean> expressPrice) { this.expressPrice = expressPrice; }
        public double getTotalPrice() { return totalPrice; }
        public void setTotalPrice(double totalPrice) { this.totalPrice = totalPrice; }
        public boolean isSure() { return sure; }
        public void setSure(boolean sure) { this.sure = sure; }
    }
}
