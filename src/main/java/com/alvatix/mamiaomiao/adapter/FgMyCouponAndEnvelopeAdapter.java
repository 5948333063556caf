/*
 * Lists red envelopes or coupons, each row showing amount, name, date range, use rule and scope.
 * stype and from are set only in the constructor, so every row of one adapter takes the same
 * styling branch. setBackGround picks a background image for the stype, and setViewColor applies
 * it with text colours and button visibility. A tap on a row with stype 0 or 3 opens one of two
 * screens, chosen from the item's name and scope.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.FourOralActivity;
import com.alvatix.mamiaomiao.activity.SearchResultActivity;
import com.alvatix.mamiaomiao.entity.RedPacketsBean;

import java.util.List;

public class FgMyCouponAndEnvelopeAdapter extends RecyclerView.Adapter<FgMyCouponAndEnvelopeAdapter.ViewHolder> {
    private List<RedPacketsBean.ListBean> dataList;

    private Context context;

    public List<RedPacketsBean.ListBean> getDataList() {
        return dataList;
    }

    /**
     * Replaces the list without notifying the RecyclerView; the caller must trigger a refresh.
     */
    public void setDataList(List<RedPacketsBean.ListBean> dataList) {
        this.dataList = dataList;
    }

    private final LayoutInflater layoutInflater;

    /**
     * Besides 0, 1 and 2, the click handler also accepts 3. setBackGround has no case for 3, so
     * such rows keep the views' current styling.
     */
    private int stype;
    private String from;
    /***
     *
     * @param stype 0：未使用；1：已使用；2：失效的
     * @param from ENVELOPE COUPON
     */

    public FgMyCouponAndEnvelopeAdapter(Context context, List<RedPacketsBean.ListBean> dataList, int stype, String from) {
        this.context = context;
        this.dataList = dataList;
        this.stype = stype;
        this.from = from;
        // The inflater is taken once from the constructor's context and reused for every row.
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public FgMyCouponAndEnvelopeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                      int viewType) {
        View view = layoutInflater.inflate(R.layout.item_fragment_mycoupon, parent, false);
        return new FgMyCouponAndEnvelopeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The listener captures this bind's position and is replaced on each rebind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stype == 0 || stype == 3) {
                    // Names containing 义齿 open FourOralActivity with a fixed title and link. Every
                    // other name goes to SearchResultActivity.
                    if (dataList.get(position).getName().contains("义齿")) {
                        Intent intent = new Intent(context, FourOralActivity.class);
                        intent.putExtra("title", "义齿定制");
                        intent.putExtra("link", "/serviceNotice");
                        context.startActivity(intent);
                    } else {
                        String couponId = null;
                        // A coupon usable on all goods sends a null COUPON_ID. Only a
                        // partial-scope coupon passes its tag id, for example tagId "12" when
                        // isIsAllUse is false.
                        if (!dataList.get(position).isIsAllUse()) {
                            couponId = dataList.get(position).getTagId();
                        }
                        Intent intent = new Intent(context, SearchResultActivity.class);
                        // TextUtils.equals accepts null, so any from other than ENVELOPE,
                        // including null, sends COUPON.
                        intent.putExtra("ENVELOPE_TYPE", TextUtils.equals(from, "ENVELOPE") ? "ENVELOPE" : "COUPON");
                        intent.putExtra("COUPON_ID", couponId);
                        context.startActivity(intent);
                    }

                }

            }
        });
        if (TextUtils.equals(from, "ENVELOPE")){
            holder.tvUseNow.setBackgroundResource(R.drawable.bg_tv_white);
            setBackGround(holder, R.mipmap.icon_use_envelope, R.mipmap.icon_already_used, R.mipmap.icon_expiration);
        }else {
            // Only unused coupon lists tint the scope text orange. Since stype is fixed per
            // adapter, recycled rows never need this colour reset.
            if (stype != 1&&stype != 2){
                holder.tvUseAll.setTextColor(Color.parseColor("#ec8d5e"));
            }

                holder.tvUseNow.setBackgroundResource(R.drawable.tv_bg_yellow_line);
                setBackGround(holder, R.mipmap.icon_use_coupon, R.mipmap.icon_already_used, R.mipmap.icon_expiration);
            }


        holder.tvUseAll.setText(dataList.get(position).isIsAllUse() ? "全部商品可用" : "部分商品可用");
        holder.tvOral.setText(dataList.get(position).getName());
        holder.tvDate.setText(dataList.get(position).getStartDate().toString() + "～" + dataList.get(position).getExpiredDate().toString());
        // The cast drops the fraction: a price of 12.9 shows as 12.
        holder.tvMoney.setText("" + (int) dataList.get(position).getPrice());
        // The minimum spend is truncated the same way: a met price of 99.5 gives 满99可以使用.
        String useRule = "满" + (int) dataList.get(position).getMetPrice() + "可以使用";
        holder.tvUseRule.setText(useRule);


    }

    /**
     * Chooses which of the three image resources and which colours to use from stype. Envelope and
     * coupon callers pass their own not-used image but share the used and expired ones.
     */
    private void setBackGround(ViewHolder holder, int not_use, int used, int expired) {
        switch (stype) {
            case 0:
                setViewColor(holder, View.VISIBLE, not_use, Color.parseColor("#f52727"), Color.parseColor("#f52727"), Color.parseColor("#ff8700"), Color.parseColor("#282828"));
                break;
            case 1:
                setViewColor(holder, View.GONE, used, Color.parseColor("#989898"), Color.parseColor("#989898"), Color.parseColor("#989898"), Color.parseColor("#989898"));
                break;
            case 2:
                setViewColor(holder, View.GONE, expired, Color.parseColor("#989898"), Color.parseColor("#989898"), Color.parseColor("#989898"), Color.parseColor("#989898"));
                break;
        }
    }

    private void setViewColor(ViewHolder holder, int visibility, int res, int tvUnitColor, int tvMoneyColor, int tvUseRuleColor, int tvOralColor) {
        holder.tvUseNow.setVisibility(visibility);
        // outerView is the whole row, so the image becomes the card background, not just the
        // amount area.
        holder.outerView.setBackgroundResource(res);
        holder.tvUnit.setTextColor(tvUnitColor);
        holder.tvMoney.setTextColor(tvMoneyColor);
        holder.tvUseRule.setTextColor(tvUseRuleColor);
        holder.tvOral.setTextColor(tvOralColor);
        // The choice icon is hidden in every state this adapter styles.
        holder.imgChoose.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tv_use_now)
        TextView tvUseNow;
        @BindView(R.id.tv_unit)
        TextView tvUnit;
        @BindView(R.id.img_choose)
        ImageView imgChoose;
        @BindView(R.id.tv_use_all)
        TextView tvUseAll;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Kept so setViewColor can change the row background without another lookup.
            outerView = itemView;
        }
    }
}
