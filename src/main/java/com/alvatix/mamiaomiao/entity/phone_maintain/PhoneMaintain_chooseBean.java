/*
 * Holds the repair home page data: a default address with consignee and phone, freeTake and login
 * flags, a list of saved addresses, banners, and a three-level service category tree.
 * ServiceCategoriesBean holds SubsBeanX children, which hold SubsBean leaves, and each level
 * carries an id and name. Walking the tree takes nested loops with a null check on each subs list.
 * Only AddressesBean overrides toString, turning itself into JSON with Gson.
 */
package com.alvatix.mamiaomiao.entity.phone_maintain;

import com.google.gson.Gson;

import java.util.List;

/** 维修首页：服务分类、轮播、取件地址。 */
public class PhoneMaintain_chooseBean {
    /**
     * The top-level address, consignee and phone are separate strings from the entries in
     * addresses; nothing here keeps them equal to any list entry.
     */
    private String address, consignee, phone;
    /**
     * Both default to false when unset, so an absent login flag reads as not logged in.
     */
    private boolean freeTake, login;
    /**
     * Each list is stored and returned without a copy and is null until set.
     */
    private List<AddressesBean> addresses;
    private List<BannersBean> banners;
    private List<ServiceCategoriesBean> serviceCategories;

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getConsignee() { return consignee; }
    public void setConsignee(String consignee) { this.consignee = consignee; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public boolean isFreeTake() { return freeTake; }
    public void setFreeTake(boolean freeTake) { this.freeTake = freeTake; }
    public boolean isLogin() { return login; }
    public void setLogin(boolean login) { this.login = login; }
    public List<AddressesBean> getAddresses() { return addresses; }
    public void setAddresses(List<AddressesBean> addresses) { this.addresses = addresses; }
    public List<BannersBean> getBanners() { return banners; }
    public void setBanners(List<BannersBean> banners) { this.banners = banners; }
    public List<ServiceCategoriesBean> getServiceCategories() { return serviceCategories; }
    public void setServiceCategories(List<ServiceCategoriesBean> serviceCategories) { this.serviceCategories = serviceCategories; }

    public static class AddressesBean {
        /**
         * Seven strings with no checks; province, city, district and address are held apart, so
         * building a full address line is up to the caller.
         */
        private String id, name, phone, province, city, district, address;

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
        /**
         * Serializes this entry through a new Gson instance on each call, giving a JSON object of
         * its non-null fields. For example, it returns {"id":"1","name":"A"} when only those two
         * fields are set, because Gson leaves null fields out by default.
         */
        @Override
        public String toString() { return new Gson().toJson(this); }
    }

    public static class BannersBean {
        private String picturePath;

        public String getPicturePath() { return picturePath; }
        public void setPicturePath(String picturePath) { this.picturePath = picturePath; }
    }

    public static class ServiceCategoriesBean {
        private String id, name;
        private List<SubsBeanX> subs;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public List<SubsBeanX> getSubs() { return subs; }
        public void setSubs(List<SubsBeanX> subs) { this.subs = subs; }

        public static class SubsBeanX {
            private String id, name;
            private List<SubsBean> subs;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public List<SubsBean> getSubs() { return subs; }
            public void setSubs(List<SubsBean> subs) { this.subs = subs; }

            public static class SubsBean {
                private String id, name;

                public String getId() { return id; }
                public void setId(String id) { this.id = id; }
                public String getName() { return name; }
                public void setName(String name) { this.name = name; }
            }
        }
    }
}
