/*
 * Holds a product's detail data and makes it Parcelable so the whole object can pass through a
 * Parcel. writeToParcel writes all 32 fields with writeValue in one fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in exactly that order with casts, so the
 * write and read sequences must stay aligned field by field. The nested beans implement
 * Serializable so that writeValue can marshal them, alone or as list elements. Apart from
 * parcelling, the class only stores values, and no flag or count is derived from another field.
 */
package com.alvatix.mamiaomiao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/** 商品详情：规格、价格、品牌、图片、问答、推荐和购买限制。 */
public class ProductDetailBean implements Parcelable {
    /**
     * These strings go through the parcel as is and may be null, since writeValue and readValue
     * both accept null for object fields.
     */
    private String productId, productName, brandId, brandName, brandPic, couponTag, doc,
            sellingPoint;
    /**
     * killHour, killMin and killSec are three separate ints with no normalising here, so killMin
     * 75 stays 75 and does not carry into killHour. A caller wanting seconds adds them, so 1, 5
     * and 30 give 3600 + 300 + 30 = 3930.
     */
    private int brandSales, killHour, killMin, killSec, renderType, stock;
    /**
     * writeValue writes a List element by element, so these string lists pass through directly.
     */
    private List<String> allPicture, des, detailTags;
    /**
     * Every element of these lists is written by writeValue. An element of a type that writeValue
     * cannot marshal makes writeToParcel throw a RuntimeException.
     */
    private List<AllExtensionsBean> allExtensions;
    private List<SelectExtensionsBean> selectExtensions;
    private SelectStandardBean selectStandard;
    private List<BrandListBean> brandList;
    private List<QuanBean> canGetCous;
    private List<QaBean> qa;
    private List<RecommendProductsBean> recommendProducts;
    private List<TagsBean> tags;
    /**
     * These are stored flags only. For instance, hasExt is not derived from whether allExtensions
     * is empty, so the two can disagree.
     */
    private boolean auth, canApplySale, canSecKill, forbid, hasExt, shouldAuth, collected;

    /**
     * Leaves object fields null and primitives 0 or false until the setters run.
     */
    public ProductDetailBean() {
    }

    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public String getBrandId() { return brandId; }
    public void setBrandId(String brandId) { this.brandId = brandId; }
    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }
    public String getBrandPic() { return brandPic; }
    public void setBrandPic(String brandPic) { this.brandPic = brandPic; }
    public String getCouponTag() { return couponTag; }
    public void setCouponTag(String couponTag) { this.couponTag = couponTag; }
    public String getDoc() { return doc; }
    public void setDoc(String doc) { this.doc = doc; }
    public String getSellingPoint() { return sellingPoint; }
    public void setSellingPoint(String sellingPoint) { this.sellingPoint = sellingPoint; }
    public int getBrandSales() { return brandSales; }
    public void setBrandSales(int brandSales) { this.brandSales = brandSales; }
    public int getKillHour() { return killHour; }
    public void setKillHour(int killHour) { this.killHour = killHour; }
    public int getKillMin() { return killMin; }
    public void setKillMin(int killMin) { this.killMin = killMin; }
    public int getKillSec() { return killSec; }
    public void setKillSec(int killSec) { this.killSec = killSec; }
    public int getRenderType() { return renderType; }
    public void setRenderType(int renderType) { this.renderType = renderType; }
    public int getStock() { return stock; }
    public void setStock(int stock) { this.stock = stock; }
    public List<String> getAllPicture() { return allPicture; }
    public void setAllPicture(List<String> allPicture) { this.allPicture = allPicture; }
    public List<String> getDes() { return des; }
    public void setDes(List<String> des) { this.des = des; }
    public List<String> getDetailTags() { return detailTags; }
    public void setDetailTags(List<String> detailTags) { this.detailTags = detailTags; }
    public List<AllExtensionsBean> getAllExtensions() { return allExtensions; }
    public void setAllExtensions(List<AllExtensionsBean> allExtensions) { this.allExtensions = allExtensions; }
    public List<SelectExtensionsBean> getSelectExtensions() { return selectExtensions; }
    public void setSelectExtensions(List<SelectExtensionsBean> selectExtensions) { this.selectExtensions = selectExtensions; }
    public SelectStandardBean getSelectStandard() { return selectStandard; }
    public void setSelectStandard(SelectStandardBean selectStandard) { this.selectStandard = selectStandard; }
    public List<BrandListBean> getBrandList() { return brandList; }
    public void setBrandList(List<BrandListBean> brandList) { this.brandList = brandList; }
    public List<QuanBean> getCanGetCous() { return canGetCous; }
    public void setCanGetCous(List<QuanBean> canGetCous) { this.canGetCous = canGetCous; }
    public List<QaBean> getQa() { return qa; }
    public void setQa(List<QaBean> qa) { this.qa = qa; }
    public List<RecommendProductsBean> getRecommendProducts() { return recommendProducts; }
    public void setRecommendProducts(List<RecommendProductsBean> recommendProducts) { this.recommendProducts = recommendProducts; }
    public List<TagsBean> getTags() { return tags; }
    public void setTags(List<TagsBean> tags) { this.tags = tags; }
    public boolean isAuth() { return auth; }
    public void setAuth(boolean auth) { this.auth = auth; }
    public boolean isCanApplySale() { return canApplySale; }
    public void setCanApplySale(boolean canApplySale) { this.canApplySale = canApplySale; }
    public boolean isCanSecKill() { return canSecKill; }
    public void setCanSecKill(boolean canSecKill) { this.canSecKill = canSecKill; }
    public boolean isForbid() { return forbid; }
    public void setForbid(boolean forbid) { this.forbid = forbid; }
    public boolean isHasExt() { return hasExt; }
    public void setHasExt(boolean hasExt) { this.hasExt = hasExt; }
    public boolean isShouldAuth() { return shouldAuth; }
    public void setShouldAuth(boolean shouldAuth) { this.shouldAuth = shouldAuth; }
    public boolean isCollected() { return collected; }
    public void setCollected(boolean collected) { this.collected = collected; }

    /**
     * Rebuilds a bean from a parcel written by writeToParcel. Reading a field out of order would
     * either throw ClassCastException on a cast or silently swap two fields of the same type.
     */
    protected ProductDetailBean(Parcel in) {
        // The bean's own class loader is passed to every readValue so that the nested Serializable
        // types and list elements can be resolved when read back.
        ClassLoader cl = getClass().getClassLoader();
        productId = (String) in.readValue(cl);
        productName = (String) in.readValue(cl);
        brandId = (String) in.readValue(cl);
        brandName = (String) in.readValue(cl);
        brandPic = (String) in.readValue(cl);
        couponTag = (String) in.readValue(cl);
        doc = (String) in.readValue(cl);
        sellingPoint = (String) in.readValue(cl);
        // The int and boolean fields were written as boxed values and come back as Integer or
        // Boolean. They are never null for a parcel from writeToParcel, and a null would throw on
        // unboxing.
        brandSales = (Integer) in.readValue(cl);
        killHour = (Integer) in.readValue(cl);
        killMin = (Integer) in.readValue(cl);
        killSec = (Integer) in.readValue(cl);
        renderType = (Integer) in.readValue(cl);
        stock = (Integer) in.readValue(cl);
        allPicture = (List<String>) in.readValue(cl);
        des = (List<String>) in.readValue(cl);
        detailTags = (List<String>) in.readValue(cl);
        // The cast is unchecked. The element type of a list read back is not verified here, so a
        // mismatch surfaces only later, when an element is used.
        allExtensions = (List<AllExtensionsBean>) in.readValue(cl);
        selectExtensions = (List<SelectExtensionsBean>) in.readValue(cl);
        selectStandard = (SelectStandardBean) in.readValue(cl);
        brandList = (List<BrandListBean>) in.readValue(cl);
        canGetCous = (List<QuanBean>) in.readValue(cl);
        qa = (List<QaBean>) in.readValue(cl);
        recommendProducts = (List<RecommendProductsBean>) in.readValue(cl);
        tags = (List<TagsBean>) in.readValue(cl);
        auth = (Boolean) in.readValue(cl);
        canApplySale = (Boolean) in.readValue(cl);
        canSecKill = (Boolean) in.readValue(cl);
        forbid = (Boolean) in.readValue(cl);
        hasExt = (Boolean) in.readValue(cl);
        shouldAuth = (Boolean) in.readValue(cl);
        collected = (Boolean) in.readValue(cl);
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them, and flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(productId);
        dest.writeValue(productName);
        dest.writeValue(brandId);
        dest.writeValue(brandName);
        dest.writeValue(brandPic);
        dest.writeValue(couponTag);
        dest.writeValue(doc);
        dest.writeValue(sellingPoint);
        dest.writeValue(brandSales);
        dest.writeValue(killHour);
        dest.writeValue(killMin);
        dest.writeValue(killSec);
        dest.writeValue(renderType);
        dest.writeValue(stock);
        dest.writeValue(allPicture);
        dest.writeValue(des);
        dest.writeValue(detailTags);
        dest.writeValue(allExtensions);
        dest.writeValue(selectExtensions);
        dest.writeValue(selectStandard);
        dest.writeValue(brandList);
        dest.writeValue(canGetCous);
        dest.writeValue(qa);
        dest.writeValue(recommendProducts);
        dest.writeValue(tags);
        dest.writeValue(auth);
        dest.writeValue(canApplySale);
        dest.writeValue(canSecKill);
        dest.writeValue(forbid);
        dest.writeValue(hasExt);
        dest.writeValue(shouldAuth);
        dest.writeValue(collected);
    }

    /**
     * Returning 0 declares no special contents such as file descriptors.
     */
    @Override
    public int describeContents() { return 0; }

    /**
     * Android looks up this public static final field by name to unmarshal the bean, and
     * createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<ProductDetailBean> CREATOR = new Creator<ProductDetailBean>() {
        @Override
        public ProductDetailBean createFromParcel(Parcel in) { return new ProductDetailBean(in); }
        @Override
        public ProductDetailBean[] newArray(int size) { return new ProductDetailBean[size]; }
    };

    /**
     * One named spec group with its selectable options. The class itself does not limit how many
     * options in extension are checked.
     */
    public static class AllExtensionsBean implements Serializable {
        private String name;
        private List<ExtensionBean> extension;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public List<ExtensionBean> getExtension() { return extension; }
        public void setExtension(List<ExtensionBean> extension) { this.extension = extension; }

        /**
         * One option in a group, where check is a plain flag set by whoever fills the list.
         */
        public static class ExtensionBean implements Serializable {
            private String id, name;
            private boolean check;

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public boolean isCheck() { return check; }
            public void setCheck(boolean check) { this.check = check; }
        }
    }

    /**
     * A spec name with its chosen value and id, held in a type separate from the full option lists
     * in AllExtensionsBean.
     */
    public static class SelectExtensionsBean implements Serializable {
        private String id, name, value;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }

    /**
     * Three prices held as doubles with no ordering enforced, so nothing here checks that
     * discountPrice or lowestPrice is at most price.
     */
    public static class SelectStandardBean implements Serializable {
        private String id;
        private double price, discountPrice, lowestPrice;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public double getPrice() { return price; }
        public void setPrice(double price) { this.price = price; }
        public double getDiscountPrice() { return discountPrice; }
        public void setDiscountPrice(double discountPrice) { this.discountPrice = discountPrice; }
        public double getLowestPrice() { return lowestPrice; }
        public void setLowestPrice(double lowestPrice) { this.lowestPrice = lowestPrice; }
    }

    /**
     * A brand entry with its own check flag and searchProductId. As with the spec options, nothing
     * limits how many entries are checked.
     */
    public static class BrandListBean implements Serializable {
        private String brandId, brandName, searchProductId;
        private boolean check;

        public String getBrandId() { return brandId; }
        public void setBrandId(String brandId) { this.brandId = brandId; }
        public String getBrandName() { return brandName; }
        public void setBrandName(String brandName) { this.brandName = brandName; }
        public String getSearchProductId() { return searchProductId; }
        public void setSearchProductId(String searchProductId) { this.searchProductId = searchProductId; }
        public boolean isCheck() { return check; }
        public void setCheck(boolean check) { this.check = check; }
    }

    /**
     * Keeps only the question text and an answer count. No answers are stored, and answerCount is
     * whatever value was set.
     */
    public static class QaBean implements Serializable {
        private String question;
        private int answerCount;

        public String getQuestion() { return question; }
        public void setQuestion(String question) { this.question = question; }
        public int getAnswerCount() { return answerCount; }
        public void setAnswerCount(int answerCount) { this.answerCount = answerCount; }
    }

    /**
     * Serializable for the same reason as the other nested beans, because tags travels through
     * writeValue as a list of these.
     */
    public static class TagsBean implements Serializable {
        private String tagName;

        public String getTagName() { return tagName; }
        public void setTagName(String tagName) { this.tagName = tagName; }
    }
}
