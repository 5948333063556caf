/*
 * Shows a product list either as detailed rows (viewType 0, item_my_collection) or as grid-style
 * cards (viewType 1, item_homefg_recomment). The type is one value for the whole adapter: setType
 * sets it, and getItemViewType returns it for every position. The ViewHolder constructor reads the
 * same field to choose which ids to look up, so the type must be set before holders are created.
 * onBindViewHolder fills a row through initInterface and setPriceView, and a tap opens
 * NewCommodityDetailActivity. Cart and arrival-notify taps go to the TransferEvent set through
 * setTransferEvent.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.entity.ProductSearch;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class MyCollectionAdapter extends RecyclerView.Adapter<MyCollectionAdapter.ViewHolder> {

    private Context context;
    private List<ProductSearch.ProductsBean> dataList;
    /**
     * storeId and storeName go to the detail screen only when storeId is non-empty.
     */
    private String storeId;
    private String storeName;
    private TransferEvent transferEvent;
    private boolean isAuth;
    /**
     * This value is shared by all rows, and only 0 and 1 have a layout in onCreateViewHolder.
     */
    private int viewType;

    public void setDataList(List<ProductSearch.ProductsBean> dataList) {
        this.dataList = dataList;
    }

    public MyCollectionAdapter(Context context, List<ProductSearch.ProductsBean> dataList, String storeId, String storeName) {
        this.context = context;
        this.dataList = dataList;
        this.storeId = storeId;
        this.storeName = storeName;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType argument comes from getItemViewType, which returns the same field that the
        // ViewHolder constructor reads.
        if (viewType == 0) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collection, parent, false));
        } else if (viewType == 1) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homefg_recomment, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // These guards skip binding when position falls outside the current list, for example
        // after the list was replaced by a shorter one with no notify call.
        if (dataList.isEmpty()) {
            return;
        }
        if (position >= dataList.size()) {
            return;
        }
        initInterface(holder, position);
        // The listener captures the position at bind time. The size check inside runs again at tap
        // time, so a tap after the list shrinks does nothing instead of reading out of range.
        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position < dataList.size()) {
                            String productId = dataList.get(position).getId();
                            Intent intent = new Intent(context, NewCommodityDetailActivity.class);
                            if (!TextUtils.isEmpty(storeId)) {
                                intent.putExtra(Constant.STOREID, storeId);
                                intent.putExtra(Constant.STORENAME, storeName);
                            }
                            // The detail screen receives the product id under the "link" key.
                            intent.putExtra("link", productId);
                            context.startActivity(intent);
                        }
                    }
                });

        // Only detailed rows have the view_click overlay, and in grid holders clickView stays
        // null.
        if (viewType == 0) {
            holder.clickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position < dataList.size()) {
                        String productId = dataList.get(position).getId();
                        Intent intent = new Intent(context, NewCommodityDetailActivity.class);
                        if (!TextUtils.isEmpty(storeId)) {
                            intent.putExtra(Constant.STOREID, storeId);
                            intent.putExtra(Constant.STORENAME, storeName);
                        }
                        intent.putExtra("link", productId);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    private void initInterface(ViewHolder holder, final int position) {
        String name = dataList.get(position).getName();
        String picturePath = dataList.get(position).getPicturePath();
        // Both layouts fill the "{0}" placeholder with "400x400" before the host prefix is
        // prepended.
        picturePath = picturePath.replace("{0}", "400x400");
        double price = dataList.get(position).getPrice();

        if (viewType == 0) {
            holder.tvTitle.setText(name);
            //设置颜色标签
            List<ProductSearch.ProductsBean.TagsBean> tags = dataList.get(position).getTags();
            //设置颜色标签
            if (tags != null && tags.size() > 0) {
                holder.tagFlowLayout.setVisibility(View.VISIBLE);
                holder.tagFlowLayout.setAdapter(new TagFlowAdapterList2(tags, context));
            } else {
                holder.tagFlowLayout.setVisibility(View.GONE);
            }
            // In the detailed layout, tvPrice gets the discounted price and tvVipPrice gets the
            // original price.
            setPriceView(holder.tvPrice, holder.tvVipPrice, position);
            GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + picturePath, holder.imgIcon, R.mipmap.icon_new);
            // The listener forwards the product id to transferEvent, which must be set through
            // setTransferEvent before any tap.
            holder.imgNewCar.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            transferEvent.carClick(dataList.get(position).getId());
                        }
                    });
            // The cart and the notify text are hidden when the product hasExt, when price is not
            // positive, or when price is exactly 1000000. Otherwise stock decides which one shows.
            // For example, price 25.0, hasExt false and hasStock false makes the notify text
            // visible and the cart invisible.
            if (dataList.get(position).isHasExt() || price <= 0 || price == 1000000) {
                holder.imgNewCar.setVisibility(View.GONE);
                holder.txtArrivalNotify.setVisibility(View.INVISIBLE);
            } else {
                if (!dataList.get(position).isHasStock()) {
                    holder.txtArrivalNotify.setVisibility(View.VISIBLE);
                    holder.imgNewCar.setVisibility(View.INVISIBLE);
                } else {
                    holder.txtArrivalNotify.setVisibility(View.INVISIBLE);
                    holder.imgNewCar.setVisibility(View.VISIBLE);
                }
            }
            // This runs after the block above, so for a non-positive price the cart ends up
            // INVISIBLE rather than GONE, and the price block gives way to the look-price row.
            if (price > 0) {
                holder.llAllPrice.setVisibility(View.VISIBLE);
                holder.rlLookPrice_line.setVisibility(View.GONE);
            } else {
                holder.llAllPrice.setVisibility(View.GONE);
                holder.rlLookPrice_line.setVisibility(View.VISIBLE);
                holder.imgNewCar.setVisibility(View.INVISIBLE);
            }
            // The out-of-stock badge depends only on hasStock, whatever the price.
            if (!dataList.get(position).isHasStock()) {
                holder.imgOutOfStock.setVisibility(View.VISIBLE);
            } else {
                holder.imgOutOfStock.setVisibility(View.INVISIBLE);
            }
            holder.txtArrivalNotify.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            transferEvent.onArrivalNotify(dataList.get(position).getId());
                        }
                    });
        } else {
            // On grid cards, a positive price shows both price texts. setPriceView below may hide
            // tvOldPiece again when the two prices match.
            if (price > 0) {
                holder.tvPiece.setVisibility(View.VISIBLE);
                holder.tvOldPiece.setVisibility(View.VISIBLE);
                holder.rlLookPrice.setVisibility(View.GONE);
            } else {
                holder.tvPiece.setVisibility(View.GONE);
                holder.tvOldPiece.setVisibility(View.GONE);
                holder.rlLookPrice.setVisibility(View.VISIBLE);
            }
            if (!dataList.get(position).isHasStock()) {
                holder.imgOutOfStockGrid.setVisibility(View.VISIBLE);
            } else {
                holder.imgOutOfStockGrid.setVisibility(View.INVISIBLE);
            }
            holder.tvName.setText(name);
            setPriceView(holder.tvPiece, holder.tvOldPiece, position);
            GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + picturePath, holder.imgIcon_grid, R.mipmap.icon_new);
        }
    }


    /**
     * Writes the price texts only when the discount or the price is non-zero, and otherwise leaves
     * both views untouched. For example, discount 8.5 and price 10 show "¥8.50" plus a
     * struck-through "¥10.00", while equal prices show only "¥8.50" and hide the old price. A
     * price of exactly 1000000 then replaces the main text with "询价".
     */
    private void setPriceView(TextView price, TextView oldPrice, int position) {
        if (dataList.get(position).getDiscountPrice() != 0 || dataList.get(position).getPrice() != 0) {
            if (dataList.get(position).getDiscountPrice() != dataList.get(position).getPrice()) {
                // %1$.2f formats with two decimals in the default locale.
                price.setText("¥" + String.format("%1$.2f", dataList.get(position).getDiscountPrice()));
                oldPrice.setText("¥" + String.format("%1$.2f", dataList.get(position).getPrice()));
                oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 设置中划线
                oldPrice.setVisibility(View.VISIBLE);
            } else {
                price.setText("¥" + String.format("%1$.2f", dataList.get(position).getDiscountPrice()));
                oldPrice.setVisibility(View.GONE);
            }
            if (dataList.get(position).getPrice() == 1000000) {
                price.setText("询价");
            }
        }
    }

    public void setIsAuth(boolean isAuth) {
        this.isAuth = isAuth;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type, so one list never mixes the two layouts.
        return this.viewType;
    }


    /**
     * Holds the views of both layouts. Only the set that matches viewType at construction time is
     * filled, and the other set stays null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TagFlowLayout tagFlowLayout;
        TextView tvPrice;
        TextView tvVipPrice;
        ImageView imgIcon;
        ImageView imgNewCar;
        RelativeLayout rlLookPrice_line;
        LinearLayout llAllPrice;
        LinearLayout llOuter;
        View clickView;
        ImageView imgOutOfStock;
        TextView txtArrivalNotify;

        ImageView imgIcon_grid;
        TextView tvName;
        TextView tvPiece;
        TextView tvOldPiece;
        RelativeLayout rlLookPrice;
        ImageView imgOutOfStockGrid;

        public ViewHolder(View itemView) {
            super(itemView);
            // This reads the adapter's viewType field when the holder is created, not the type
            // RecyclerView passed in.
            if (viewType == 0) {
                tvTitle = itemView.findViewById(R.id.tv_item_mycollection_title);
                tvPrice = itemView.findViewById(R.id.tv_item_mycollection_rmb);
                tvVipPrice = itemView.findViewById(R.id.tv_item_mycollection_price);
                imgIcon = itemView.findViewById(R.id.img_item_mycollection_icon);
                imgNewCar = itemView.findViewById(R.id.img_new_car);
                tagFlowLayout = itemView.findViewById(R.id.tfl_commodity_detail_color);
                // Both layouts use the id rl_look_price, which is stored in a different field for
                // each.
                rlLookPrice_line = itemView.findViewById(R.id.rl_look_price);
                llAllPrice = itemView.findViewById(R.id.ll_price_all);
                clickView = itemView.findViewById(R.id.view_click);
                imgOutOfStock = itemView.findViewById(R.id.img_out_of_stock);
                txtArrivalNotify = itemView.findViewById(R.id.txt_arrival_notify);
            } else {
                //新品推荐
                imgIcon_grid = itemView.findViewById(R.id.img_item_homefg_recomment_icon);
                tvName = itemView.findViewById(R.id.tv_item_homefg_recomment_name);
                tvPiece = itemView.findViewById(R.id.tv_item_homefg_recomment_piece);
                tvOldPiece = itemView.findViewById(R.id.tv_item_homefg_recoomment_oldPiece);
                rlLookPrice = itemView.findViewById(R.id.rl_look_price);
                imgOutOfStockGrid = itemView.findViewById(R.id.img_out_of_stock_grid);
            }
        }
    }

    public void setTransferEvent(TransferEvent transferEvent) {
        this.transferEvent = transferEvent;
    }

    /**
     * carClick receives the product id when the cart icon is tapped, and onArrivalNotify receives
     * it when the arrival-notice text is tapped.
     */
    public interface TransferEvent {
        void carClick(String id);

        void onArrivalNotify(String productId);
    }
}
