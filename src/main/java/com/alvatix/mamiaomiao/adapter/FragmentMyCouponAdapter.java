/*
 * Shows a list of discount entries, either coupons or red packets as chosen by tag, as
 * RecyclerView rows and marks the entry whose ID equals couponId as chosen. onCreateViewHolder
 * inflates a row and ButterKnife binds its views. onBindViewHolder sets a click handler and fills
 * the row through setViewData. setViewData casts each item to DiscountBean, picks a background by
 * tag and usability, and calls changeImgColor for the chosen mark. A tap casts the item to the
 * bean type named by tag and passes its ID, price, met price, usability and list kind to the
 * listener.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.DiscountBean;
import com.alvatix.mamiaomiao.entity.OrderBean;

import java.util.List;

/**
 * T is generic, but the items must be DiscountBean for display and OrderBean.CouponsBean or
 * RedPacketsBean for taps, because the code casts them to those types.
 */
public class FragmentMyCouponAdapter<T> extends RecyclerView.Adapter<FragmentMyCouponAdapter<T>.ViewHolder> {
    private OnItemClickListener itemClickListener;
    private List<T> dataList;
    private Context context;
    /**
     * couponId is the ID of the currently chosen entry and is compared with each item. tag is
     * matched against "coupon" and "envelope".
     */
    private String couponId,tag;
    private final LayoutInflater layoutInflater;

    public FragmentMyCouponAdapter(Context context, List<T> dataList,String tag ,String couponId) {
        this.context = context;
        this.dataList = dataList;
        this.couponId = couponId;
        this.tag = tag;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_fragment_mycoupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The handler is set anew on every bind and captures this position, reading dataList at
        // that index when the row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tag other than "coupon" or "envelope" falls to default, so taps do nothing.
                switch (tag){
                    case "coupon":
                        OrderBean.CouponsBean bean = (OrderBean.CouponsBean) dataList.get(position);
                        // isFromCoupon is true here and false in the envelope branch, so the
                        // listener can tell which kind of ID it receives.
                        itemClickListener.onItemClickListener(bean.getCouponId(),bean.getPrice(),bean.getMetPrice(),bean.isCanUse(),true);
                        break;
                    case "envelope":
                        OrderBean.RedPacketsBean redPacketsBean = (OrderBean.RedPacketsBean) dataList.get(position);
                        itemClickListener.onItemClickListener(redPacketsBean.getRedPacketsId(),redPacketsBean.getPrice(),redPacketsBean.getMetPrice(),redPacketsBean.isCanUse(),false);
                        break;
                    default:
                        break;
                }
            }
        });

        setViewData(holder, position, dataList.get(position));

    }

    private void setViewData(ViewHolder holder, int position, T bean) {
        DiscountBean discountBean = (DiscountBean) bean;
        holder.tvOral.setText(discountBean.getName());
        // Appending an empty string turns the price into text, so setText receives a CharSequence.
        holder.tvMoney.setText(discountBean.getPrice()+"");
        holder.tvUseRule.setText("满" + discountBean.getMetPrice() + "可用");
        holder.tvDate.setText(discountBean.getStartDate() + "-" + discountBean.getExpiredDate());
        // tvUseAll is hidden on every row.
        holder.tvUseAll.setVisibility(View.GONE);


        // Only usable entries show the chosen mark; unusable ones always show the unchosen image.
        if (discountBean.isCanUse()) {
            // For usable entries, any tag other than "coupon" gets the red-envelope background.
            if (TextUtils.equals("coupon",tag)) {
                holder.layRLMoney.setBackgroundResource(R.mipmap.icon_use_coupon);
                changeImgColor(holder, dataList.get(position));
            } else {
                holder.layRLMoney.setBackgroundResource(R.mipmap.icon_use_red_envelope);
                changeImgColor(holder, dataList.get(position));
            }
        } else {
            holder.layRLMoney.setBackgroundResource(R.mipmap.icon_not_enough_use);
            holder.imgChoose.setImageResource(R.mipmap.icon_not_choose);
        }
    }

    /*
     * 选择 和未选择
     */
    private void changeImgColor(ViewHolder holder, T couponsBean) {
        // An item of neither bean type leaves isShow false and gets the unchosen image.
        boolean isShow = false;

        if (couponsBean instanceof OrderBean.CouponsBean) {
            // For example, with couponId "A", an item with ID "A" shows icon_choose and an item
            // with ID "B" shows icon_not_choose. TextUtils.equals also counts two nulls as equal.
            isShow = TextUtils.equals(couponId, ((OrderBean.CouponsBean) couponsBean).getCouponId());
        } else if (couponsBean instanceof OrderBean.RedPacketsBean) {
            isShow = TextUtils.equals(couponId, ((OrderBean.RedPacketsBean) couponsBean).getRedPacketsId());
        }
        if (isShow) {
            holder.imgChoose.setImageResource(R.mipmap.icon_choose);
        } else {
            holder.imgChoose.setImageResource(R.mipmap.icon_not_choose);
        }
    }

    /**
     * The listener must be set before any row is tapped, because the click handler calls it
     * directly.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list, which is held by reference rather than copied.
        return dataList.size();
    }

    public interface OnItemClickListener {
        void onItemClickListener(String id,double price,double metPrice,boolean isCanUse,boolean isFromCoupon);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View outerView;

        @BindView(R.id.tv_item_fg_mycoupon_money)
        TextView tvMoney;
        @BindView(R.id.tv_item_fg_mycoupon_oral)
        TextView tvOral;
        @BindView(R.id.tv_item_fg_mycoupon_date)
        TextView tvDate;
        @BindView(R.id.tv_item_fg_mycoupon_useRule)
        TextView tvUseRule;
        @BindView(R.id.ll_item)
        RelativeLayout layRLMoney;
        @BindView(R.id.img_choose)
        ImageView imgChoose;
        @BindView(R.id.tv_use_all)
        TextView tvUseAll;



        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            outerView = itemView;
        }
    }
}
