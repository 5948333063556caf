/*
 * Lists the goods of one order for after-sale handling in a RecyclerView. Each row shows the
 * product image, name and spec; with tag 1 it also shows an apply button and a status text, both
 * styled by the item's applyStatus. Tapping a row opens the product detail page for its
 * searchProductId. Tapping the button with status 1 opens the refund application with id, order
 * number and amount, while statuses 2 and 3 only show a toast. The holder keeps the button's
 * layout background and text color so a recycled row can be restyled from scratch on each bind.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.ExchangeApplyActivity;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;
import com.alvatix.mamiaomiao.entity.user.AfterBean;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.LogUtils;
import com.alvatix.mamiaomiao.utils.common_utils.TT;

import java.util.List;

public class AdapterAfterSaleAdapter extends RecyclerView.Adapter<AdapterAfterSaleAdapter.ViewHolder> {

    private Context mContext;
    private List<AfterBean.ListBean.GoodsBean> mDataList;
    private String orderNo;
    /**
     * 1 shows the apply button and status text; any other value hides both.
     */
    private int tag;

    //    tag 为 1 时显示申请售后按钮和售后状态
    public AdapterAfterSaleAdapter(Context context, List<AfterBean.ListBean.GoodsBean> mDataList, int tag, String orderNo) {
        this.mContext = context;
        this.mDataList = mDataList;
        this.orderNo = orderNo;
        this.tag = tag;
        LogUtils.i("tag" + tag+"data-->"+JSON.toJSONString(mDataList));
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_aftersale_child, parent, false);
        return new AdapterAfterSaleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The last row has no divider below it.
        if (position == mDataList.size() - 1) {
            holder.vLine.setVisibility(View.GONE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }
        // Runs before initInterface, which hides the status text again for status 1 even when tag
        // is 1.
        if (tag == 1) {
            holder.tvApplyAfter.setVisibility(View.VISIBLE);
            holder.tvStates.setVisibility(View.VISIBLE);
        } else {
            holder.tvApplyAfter.setVisibility(View.GONE);
            holder.tvStates.setVisibility(View.GONE);
        }
        LogUtils.i("itemdata"+String.valueOf(mDataList.get(position)));
        initInterface(holder, position);

        // Listeners are set again on every bind, so each one uses the position of the current
        // bind.
        holder.outerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String link = mDataList.get(position).getSearchProductId();
                Intent intent = new Intent(mContext, NewCommodityDetailActivity.class);
                intent.putExtra("link", link);
                mContext.startActivity(intent);
            }
        });
        applyAftersaleListener(holder, position);

    }

    /**
     * 申请售后
     */
    private void applyAftersaleListener(ViewHolder holder, final int position) {
        holder.tvApplyAfter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read from the list at click time; values other than 1 to 3 do
                // nothing.
                int applyStatus = mDataList.get(position).getApplyStatus();

                switch (applyStatus) {
                    case 1:
                        toApplyRefund(position);

                        break;
                    case 2:
                        TT.show("您已提交申请");

                        break;
                    case 3:
                        TT.show("该商品已超过售后期");

                        break;

                    default:
                        break;

                }

            }
        });
    }

    /**
     * 申请退款
     */
    private void toApplyRefund(int position) {
        // Takes the item's searchProductId as the "id" extra and adds the adapter's order number
        // and the item's amount.
        String id = mDataList.get(position).getSearchProductId();
        Intent intent = new Intent(mContext, ExchangeApplyActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("amount", mDataList.get(position).getAmount());
        mContext.startActivity(intent);

    }

    /**
     * Fills the image, title and spec, then styles the button and status text from applyStatus.
     */
    private void initInterface(ViewHolder holder, int position) {
        String picturePath = mDataList.get(position).getPicturePath();
        LogUtils.i("pic-->"+picturePath);
        // The path carries a "{0}" size placeholder that becomes "200x200", e.g. "/p/{0}.jpg"
        // turns into "/p/200x200.jpg". It is then appended to the upload base address, with
        // R.mipmap.test shown if loading fails.
        String s = picturePath.replace("{0}", "200x200");
        GlideManager.getInstance().loadImgError(mContext, "https://cdn.shop.example/upload" + s, holder.imgIcon, R.mipmap.test);
        holder.tvTitle.setText(mDataList.get(position).getProductName());
        holder.tvDescribe.setText(mDataList.get(position).getStandard());
        int applyStatus = mDataList.get(position).getApplyStatus();

        // For status 1 only, the status text is hidden and the button gets its black-outlined
        // style. Statuses 2 and 3 show red status text. The button first gets back its layout
        // style; for other values, recycled holders keep the last status text.
        holder.tvApplyAfter.setTextColor(holder.defaultApplyTextColor);
        ViewCompat.setBackground(holder.tvApplyAfter, holder.defaultApplyBackground);
        switch (applyStatus) {
            case 1:
                holder.tvStates.setVisibility(View.GONE);
                holder.tvApplyAfter.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                holder.tvApplyAfter.setBackgroundResource(R.drawable.bg_white_black_stroke);
                break;
            case 2:
                holder.tvStates.setText("您已提交申请");
                holder.tvStates.setTextColor(ContextCompat.getColor(mContext, R.color.bigButtonBackRedNormal));

                break;
            case 3:
                holder.tvStates.setText("该商品已超过售后期");
                holder.tvStates.setTextColor(ContextCompat.getColor(mContext, R.color.bigButtonBackRedNormal));
                break;

            default:
                break;
        }

    }


    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View outerView;
        @BindView(R.id.v_item_aftersale_child_line)
        View vLine;
        @BindView(R.id.img_item_aftersale_child_icon)
        ImageView imgIcon;
        @BindView(R.id.tv_item_aftersale_child_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_aftersale_child_describe)
        TextView tvDescribe;
        @BindView(R.id.tv_item_aftersale_child_sum)
        TextView tvStates;
        @BindView(R.id.tv_item_aftersale_child_piece)
        TextView tvApplyAfter;
        /**
         * Captured once in the constructor, before any bind changes the button, so initInterface
         * can restore the layout style.
         */
        Drawable defaultApplyBackground;
        ColorStateList defaultApplyTextColor;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // Binding must come first, because the next lines read tvApplyAfter.
            ButterKnife.bind(this, itemView);
            outerView = itemView;
            defaultApplyBackground = tvApplyAfter.getBackground();
            defaultApplyTextColor = tvApplyAfter.getTextColors();
        }
    }
}
