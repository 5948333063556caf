/*
 * Carries a user profile as plain data: names and contact details, authorization state, order and
 * unread counters, VIP display settings, recommended products and a nested wallet. Each field is
 * read and written only through getters and setters, with no checks or derived values. Unset
 * strings and lists therefore stay null, and unset numbers and flags stay zero or false. MyWallet
 * is a non-static inner class, so each wallet instance is tied to an enclosing UserInfo.
 */
package com.alvatix.mamiaomiao.entity.user;

import com.alvatix.mamiaomiao.entity.RecommendProductsBean;

import java.util.List;

public class UserInfo {
    private String name;
    private String titlePost;
    /**
     * Stored as a raw int. This class gives the numbers no meaning.
     */
    private int gender;
    private String resume;
    private String welfareUrl;
    private String androidUrl;
    /**
     * Separate from authStatus. Nothing here keeps the boolean and the status code in agreement.
     */
    private boolean isAuth;
    private boolean isBind;
    private boolean isEmailActived;
    private int pendingPayCount;
    private int pendingShipCount;
    private int shipedCount;
    private int unReadCount;
    /**
     * The setter stores the list it is given and the getter returns that same list, so a change
     * made through either side is seen by the other.
     */
    private List<RecommendProductsBean> enjoyProducts;


    /**
     * Independent of isShow below, which its own comment also ties to VIP display. Setting one
     * does not change the other.
     */
    private boolean showVip;
    private String vipName;
    public boolean isShowVip() {
        return showVip;
    }

    public void setShowVip(boolean showVip) {
        this.showVip = showVip;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getWelfareUrl() {
        return welfareUrl;
    }

    public void setWelfareUrl(String welfareUrl) {
        this.welfareUrl = welfareUrl;
    }
    /**
     * Being an inner class, it can only be created with an enclosing UserInfo instance. The sample
     * values in the comment show quota held as a double while the other counts are ints.
     */
    public class MyWallet {
        /**
         * couponCount : 0
         * redPacketCount : 0
         * points : 0
         * quota : 10000
         */

        private int couponCount;
        private int redPacketCount;
        private int points;
        /**
         * A double, so values such as 10000 may lose exactness in arithmetic and comparison.
         */
        private double quota;

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public void setRedPacketCount(int redPacketCount) {
            this.redPacketCount = redPacketCount;
        }

        public int getRedPacketCount() {
            return redPacketCount;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public int getPoints() {
            return points;
        }

        public void setQuota(double quota) {
            this.quota = quota;
        }

        public double getQuota() {
            return quota;
        }
    }
    /**
     * Stays null until setMyWallet runs, so getMyWallet can return null.
     */
    private MyWallet myWallet;

    private String avatar;
    private String companyName;
    private String email;
    private String userName;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Declared after its accessors. Java field order has no effect on how the getter and setter
     * behave.
     */
    private String version;

    /**
     * Any int is accepted. Nothing here limits the value to the four listed codes.
     */
    private int authStatus;//0未提交认证    1待审核    2审核通过    3审核不通过
    /**
     * A free-form string with no check against the two listed kinds.
     */
    private String authType;//采购商   供应商

    public String getAuthType() {
        return authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public MyWallet getMyWallet() {
        return myWallet;
    }

    public void setMyWallet(MyWallet myWallet) {
        this.myWallet = myWallet;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    /**
     * Held apart from phone below. Each has its own accessors and neither falls back to the other.
     */
    private String contactPhone;
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCanChat() {
        return canChat;
    }

    public void setCanChat(boolean canChat) {
        this.canChat = canChat;
    }

    /**
     * Defaults to false until setCanChat is called.
     */
    private boolean canChat;

    public boolean isShow() {
        return isShow;
    }

    /**
     * The accessors are named isShow/setShow while the field is isShow, so the property name
     * differs from the field name.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    private  boolean isShow;//是否显示vip信息
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
    public String getTitlePost() {
        return titlePost;
    }

    public void setTitlePost(String titlePost) {
        this.titlePost = titlePost;
    }


    public String getResume() {
        return resume;
    }

    public void setResume(String resume) {
        this.resume = resume;
    }


    /**
     * The accessor is named isIsAuth because the field already starts with "is". The same pattern
     * applies to isBind and isEmailActived.
     */
    public boolean isIsAuth() {
        return isAuth;
    }

    public void setIsAuth(boolean isAuth) {
        this.isAuth = isAuth;
    }

    public boolean isIsBind() {
        return isBind;
    }

    public void setIsBind(boolean isBind) {
        this.isBind = isBind;
    }

    public boolean isIsEmailActived() {
        return isEmailActived;
    }

    public void setIsEmailActived(boolean isEmailActived) {
        this.isEmailActived = isEmailActived;
    }

    /**
     * The counters take any int, including negatives, without a range check.
     */
    public int getPendingPayCount() {
        return pendingPayCount;
    }

    public void setPendingPayCount(int pendingPayCount) {
        this.pendingPayCount = pendingPayCount;
    }

    public int getPendingShipCount() {
        return pendingShipCount;
    }

    public void setPendingShipCount(int pendingShipCount) {
        this.pendingShipCount = pendingShipCount;
    }

    public int getShipedCount() {
        return shipedCount;
    }

    public void setShipedCount(int shipedCount) {
        this.shipedCount = shipedCount;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public List<RecommendProductsBean> getEnjoyProducts() {
        return enjoyProducts;
    }

    public void setEnjoyProducts(List<RecommendProductsBean> enjoyProducts) {
        this.enjoyProducts = enjoyProducts;
    }


}
