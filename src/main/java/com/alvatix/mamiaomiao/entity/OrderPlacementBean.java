/*
 * Describes goods about to be ordered, with flags for whether they come from the shopping cart and
 * whether this is a pre-order, and passes that between Android components as a Parcelable. The
 * outer object writes its two flags as bytes and then the goods list, and the nested GoodsBean
 * writes its count, search id and store id. Each class's Parcel constructor reads its own fields
 * back in the same order, and the outer one rebuilds the list through the nested CREATOR.
 */
package com.alvatix.mamiaomiao.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderPlacementBean implements Parcelable {

    @Override
    public String toString() {
        return "OrderPlacementBean{" +
                "isFromShoppingCart=" + isFromShoppingCart +
                ", isPreOrder=" + isPreOrder +
                ", goods=" + goods +
                '}';
    }

    private boolean isFromShoppingCart;
    private boolean isPreOrder;

    /**
     * Reads the two flag bytes first and then the list, matching writeToParcel. The list is built
     * with the nested GoodsBean.CREATOR, because inside this class the name GoodsBean means the
     * member class, not the top-level class of the same name in this package.
     */
    protected OrderPlacementBean(Parcel in) {
        isFromShoppingCart = in.readByte() != 0;
        isPreOrder = in.readByte() != 0;
        goods = in.createTypedArrayList(GoodsBean.CREATOR);
    }

    public static final Creator<OrderPlacementBean> CREATOR = new Creator<OrderPlacementBean>() {
        @Override
        public OrderPlacementBean createFromParcel(Parcel in) {
            return new OrderPlacementBean(in);
        }

        @Override
        public OrderPlacementBean[] newArray(int size) {
            return new OrderPlacementBean[size];
        }
    };

    public boolean isIsFromShoppingCart() {
        return isFromShoppingCart;
    }

    public void setIsFromShoppingCart(boolean isFromShoppingCart) {
        this.isFromShoppingCart = isFromShoppingCart;
    }

    public boolean isIsPreOrder() {
        return isPreOrder;
    }

    public void setIsPreOrder(boolean isPreOrder) {
        this.isPreOrder = isPreOrder;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    private List<GoodsBean> goods;

    @Override
    public int describeContents() {
        return 0;
    }

    public OrderPlacementBean(boolean isFromShoppingCart, boolean isPreOrder, List<GoodsBean> goods) {
        this.isFromShoppingCart = isFromShoppingCart;
        this.isPreOrder = isPreOrder;
        this.goods = goods;
    }

    /**
     * Leaves isPreOrder false, which is also what gets written to the parcel.
     */
    public OrderPlacementBean(boolean isFromShoppingCart, List<GoodsBean> goods) {
        this.isFromShoppingCart = isFromShoppingCart;
        this.goods = goods;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte((byte) (isFromShoppingCart ? 1 : 0));
        parcel.writeByte((byte) (isPreOrder ? 1 : 0));
        // writeTypedList calls each element's writeToParcel; a null goods list is written as a
        // marker and comes back as null from createTypedArrayList.
        parcel.writeTypedList(goods);
    }

    /**
     * Shadows the top-level GoodsBean inside this class, so the parcel holds only count,
     * searchProductId and storeId, not the product details of that other class.
     */
    public static class GoodsBean implements Parcelable {
        @Override
        public String toString() {
            return "GoodsBean{" +
                    "count=" + count +
                    ", searchProductId='" + searchProductId + '\'' +
                    ", storeId='" + storeId + '\'' +
                    '}';
        }

        private int count;
        private String searchProductId;
        private String storeId;

        protected GoodsBean(Parcel in) {
            count = in.readInt();
            searchProductId = in.readString();
            storeId = in.readString();
        }

        public static final Creator<GoodsBean> CREATOR = new Creator<GoodsBean>() {
            @Override
            public GoodsBean createFromParcel(Parcel in) {
                return new GoodsBean(in);
            }

            @Override
            public GoodsBean[] newArray(int size) {
                return new GoodsBean[size];
            }
        };

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getSearchProductId() {
            return searchProductId;
        }

        public void setSearchProductId(String searchProductId) {
            this.searchProductId = searchProductId;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public GoodsBean(int count, String searchProductId, String storeId) {
            this.count = count;
            this.searchProductId = searchProductId;
            this.storeId = storeId;
        }

        /**
         * Leaves storeId null; writeToParcel then writes a null string and the Parcel constructor
         * reads it back as null.
         */
        public GoodsBean(int count, String searchProductId) {
            this.count = count;
            this.searchProductId = searchProductId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(count);
            parcel.writeString(searchProductId);
            parcel.writeString(storeId);
        }
    }
}
