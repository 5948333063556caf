/*
 * Shows one confirm-order card per split order in a RecyclerView list and passes row taps back to
 * the owning screen. Each card shows the store name and a selected or unselected check icon. It
 * shows either a single-product layout or a strip of up to four thumbnails with totals, and it
 * shows the default delivery option with its postage. Binding writes the default express id back
 * into the shared orders list. The screen reacts to row taps through onItemReactListener. Tapping
 * the add-on row opens SearchResultActivity for that order's store.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.SearchResultActivity;
import com.alvatix.mamiaomiao.configure.Constant;
import com.alvatix.mamiaomiao.entity.OrderBean;
import com.alvatix.mamiaomiao.entity.OrderTempsBean;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.ToothUtil;

import java.util.List;

/**
 * description：确认订单
 */
public class ConfirmOrderItemAdapter extends RecyclerView.Adapter<ConfirmOrderItemAdapter.ViewHolder> {

    /**
     * Receives the delivery-type, select and show-all taps; it is used without a null check, so
     * the constructor needs a real listener.
     */
    private onItemReactListener listener;
    private Context context;
    /**
     * Shared with the caller; binding writes setExpressId into these same objects, and
     * getItemCount reads its size directly.
     */
    private List<OrderBean.SplitOrdersBean> orders;

    public ConfirmOrderItemAdapter(Context context, List<OrderBean.SplitOrdersBean> orders, onItemReactListener listener) {
        this.context = context;
        this.listener = listener;
        this.orders = orders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemLayout = LayoutInflater.from(context).inflate(R.layout.item_confirmorder_item, parent, false);
        return new ViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Store name and check icon are set for every order, even one with no templates.
        OrderBean.SplitOrdersBean ordersBean = orders.get(position);
        holder.txtCargoName.setText(ordersBean.getStoreName());

        //选择不选择
        if (ordersBean.isSure()) {
            // isSure selects the checked icon; otherwise the unchecked one is used.
            holder.imgCheck.setImageResource(R.mipmap.selected1);
        } else {
            holder.imgCheck.setImageResource(R.mipmap.selected1_no);
        }

        //单多样
        if (ordersBean.getOrderTemps() != null && !ordersBean.getOrderTemps().isEmpty()) {
            // Exactly one template uses the single-product layout; two or more use the thumbnail
            // strip with the item count and total.
            if (ordersBean.getOrderTemps().size() == 1) {
                holder.rlSingle.setVisibility(View.VISIBLE);
                holder.llMulti.setVisibility(View.GONE);
                holder.llTotalPrice.setVisibility(View.GONE);
                // The picture path's {0} placeholder is replaced with 200x200 and then appended to
                // the fixed upload host prefix, with R.mipmap.test as the last argument.
                OrderTempsBean bean = ordersBean.getOrderTemps().get(0);
                GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + bean.getPicturePath().replace("{0}", "200x200"), holder.imgProduct, R.mipmap.test);
                holder.txtProductName.setText(bean.getName());
                // An empty or null standard clears the spec text, so a recycled row keeps no old
                // "Spec:" label.
                if (!TextUtils.isEmpty(bean.getStandard())) {
                    holder.txtProductSpec.setText("规格：" + bean.getStandard());
                } else {
                    holder.txtProductSpec.setText("");
                }

                // Quantity is shown as "X" followed by the amount, for example "X3".
                holder.txtProductNum.setText("X" + bean.getAmount());
                holder.txtProductPrice.setText(ToothUtil.getTwoPrice(bean.getUnitPrice()));

                //订单标签
                if (!TextUtils.isEmpty(bean.getTag())) {
                    holder.txtTag.setVisibility(View.VISIBLE);
                    holder.txtTag.setText(bean.getTag());
                } else {
                    // INVISIBLE rather than GONE, so the tag's space stays reserved and the row
                    // layout does not shift.
                    holder.txtTag.setVisibility(View.INVISIBLE);
                }
            } else {
                // This branch always has at least two templates, so reading indexes 0 and 1 below
                // is within range.
                holder.rlSingle.setVisibility(View.GONE);
                holder.llMulti.setVisibility(View.VISIBLE);
                holder.llTotalPrice.setVisibility(View.VISIBLE);

                // Both thumbnails are set back to VISIBLE on every bind, because a recycled holder
                // may have hidden them before.
                holder.img1.setVisibility(View.VISIBLE);
                GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + ordersBean.getOrderTemps().get(0).getPicturePath().replace("{0}", "200x200"), holder.img1, R.mipmap.test);

                holder.img2.setVisibility(View.VISIBLE);
                GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + ordersBean.getOrderTemps().get(1).getPicturePath().replace("{0}", "200x200"), holder.img2, R.mipmap.test);

                // With three templates img3 is shown and img4 is INVISIBLE; with two templates
                // both are INVISIBLE; templates past the fourth get no thumbnail.
                if (ordersBean.getOrderTemps().size() > 2) {
                    holder.img3.setVisibility(View.VISIBLE);
                    GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + ordersBean.getOrderTemps().get(2).getPicturePath().replace("{0}", "200x200"), holder.img3, R.mipmap.test);
                } else {
                    holder.img3.setVisibility(View.INVISIBLE);
                }

                if (ordersBean.getOrderTemps().size() > 3) {
                    holder.img4.setVisibility(View.VISIBLE);
                    GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + ordersBean.getOrderTemps().get(3).getPicturePath().replace("{0}", "200x200"), holder.img4, R.mipmap.test);
                } else {
                    holder.img4.setVisibility(View.INVISIBLE);
                }

                // Sums the amount of every template, including those past the fourth. For example,
                // amounts 2, 1 and 3 give "共6件" ("6 items in total").
                int num = 0;
                for (OrderTempsBean bean : ordersBean.getOrderTemps()) {
                    num += bean.getAmount();
                }

                holder.txtTotalNum.setText("共" + num + "件");
                // The order's total price is shown here, not a sum of unit prices.
                holder.txtTotalPrice.setText(ToothUtil.getTwoPrice(ordersBean.getTotalPrice()));
            }

            //物流信息
            if (ordersBean.getExpressPrice() != null && !ordersBean.getExpressPrice().isEmpty()) {
                // Only the first express option whose isDefault is true is used; the break below
                // stops the scan after it. If none is default, the delivery and postage views keep
                // whatever a recycled holder last showed.
                for (OrderBean.ExpressPriceBean priceBean : ordersBean.getExpressPrice()) {
                    if (priceBean.isDefault()) {
                        // Writes the default express id into the shared list, so the order already
                        // carries a delivery choice before the user picks one.
                        orders.get(position).setExpressId(priceBean.getExpressId());
                        if (!TextUtils.isEmpty(priceBean.getTag())) {
                            // When a tag is present it goes on a second line under the express
                            // name.
                            holder.txtDeliveryType.setText(priceBean.getExpressName() + "\n" + priceBean.getTag());
                        } else {
                            holder.txtDeliveryType.setText(priceBean.getExpressName());
                        }

                        // An exact match on 99999.0 skips the free-shipping comparison: the add-on
                        // row is hidden and the freight is always shown.
                        if (priceBean.getFreePrice() == 99999.0) {
                            holder.rlAddOn.setVisibility(View.GONE);
                            holder.txtPostage.setText("¥ " + ToothUtil.getTwoPrice(priceBean.getFreight()));
                        } else {
                            // Example: freePrice 99.00 and totalPrice 120.00 shows "已包邮" (free
                            // shipping). totalPrice 80.50 shows the add-on row with the gap 18.50,
                            // meaning 18.50 yuan more for free shipping, plus the freight.
                            if (ordersBean.getTotalPrice() >= priceBean.getFreePrice()) {
                                holder.rlAddOn.setVisibility(View.GONE);
                                holder.txtPostage.setText("已包邮");
                            } else {
                                holder.rlAddOn.setVisibility(View.VISIBLE);
                                holder.txtAddOn.setText("还差" + ToothUtil.getTwoPrice(priceBean.getFreePrice() - ordersBean.getTotalPrice())
                                        + "元包邮");

                                holder.txtPostage.setText("¥ " + ToothUtil.getTwoPrice(priceBean.getFreight()));
                            }
                        }

                        break;
                    }
                }
            }

            // Listeners are attached again on each bind so their closures capture this row's
            // current position; orders with no templates never reach this call.
            holder.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * An inner class, not static, so the click handlers can use the adapter's listener, context
     * and orders.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below from the inflated row; they stay null until this
            // call returns.
            ButterKnife.bind(this, itemView);
        }

        //点击事件
        public void onItemClick(final int position) {
            // Opening the full item list is offered through llMulti, which is visible only for
            // orders with two or more templates.
            llMulti.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onShowAllItem(position);
                }
            });

            txtDeliveryType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSelectDeliveryType(position);
                }
            });

            llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onChangeOrder(position);
                }
            });

            // Starts SearchResultActivity with the store name and id of the order at the captured
            // position, read from orders when the tap happens.
            rlAddOn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SearchResultActivity.class);
                    intent.putExtra(Constant.STORENAME, orders.get(position).getStoreName());
                    intent.putExtra(Constant.STOREID, orders.get(position).getStoreId());
                    context.startActivity(intent);
                }
            });
        }

        @BindView(R.id.img_check)
        ImageView imgCheck;
        @BindView(R.id.txt_cargo_name)
        TextView txtCargoName;
        @BindView(R.id.ll_multi)
        LinearLayout llMulti;
        @BindView(R.id.img_1)
        ImageView img1;
        @BindView(R.id.img_2)
        ImageView img2;
        @BindView(R.id.img_3)
        ImageView img3;
        @BindView(R.id.img_4)
        ImageView img4;
        @BindView(R.id.txt_total_num)
        TextView txtTotalNum;
        @BindView(R.id.txt_total_price)
        TextView txtTotalPrice;
        @BindView(R.id.ll_total_price)
        LinearLayout llTotalPrice;
        @BindView(R.id.img_product)
        ImageView imgProduct;
        @BindView(R.id.txt_product_name)
        TextView txtProductName;
        @BindView(R.id.txt_product_spec)
        TextView txtProductSpec;
        @BindView(R.id.txt_product_price)
        TextView txtProductPrice;
        @BindView(R.id.txt_product_num)
        TextView txtProductNum;
        @BindView(R.id.rl_single)
        RelativeLayout rlSingle;
        @BindView(R.id.txt_add_on)
        TextView txtAddOn;
        @BindView(R.id.rl_add_on)
        RelativeLayout rlAddOn;
        @BindView(R.id.txt_delivery_type)
        TextView txtDeliveryType;
        @BindView(R.id.rl_delivery_type)
        RelativeLayout rlDeliveryType;
        @BindView(R.id.txt_postage)
        TextView txtPostage;
        @BindView(R.id.rl_postage)
        RelativeLayout rlPostage;
        @BindView(R.id.ll_select)
        LinearLayout llSelect;
        @BindView(R.id.txt_tag)
        TextView txtTag;
    }

    /**
     * Callbacks for row taps; each receives the adapter position that was captured when the row
     * was bound.
     */
    public interface onItemReactListener {
        void onSelectDeliveryType(int position);

        void onChangeOrder(int position);

        void onShowAllItem(int position);
    }
}
