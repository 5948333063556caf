/*
 * Shows the product lines of an order as a plain RecyclerView list, with picture, name, spec,
 * quantity, unit price and tag. Before display it normalises each OrderTempsBean in place by
 * sizing its picture path and filling an empty name from productName. These changes persist in the
 * caller's list, so later binds and any other reader see the edited values. Rows have no click
 * handling.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.OrderTempsBean;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.ToothUtil;

import java.util.List;

/**
 * description：商品展示
 */
public class ConfirmOrderSpecAdapter extends RecyclerView.Adapter<ConfirmOrderSpecAdapter.ViewHolder> {

    private Context context;
    private List<OrderTempsBean> orders;

    public ConfirmOrderSpecAdapter(Context context, List<OrderTempsBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemLayout = LayoutInflater.from(context).inflate(R.layout.item_confirmorder_spec, parent, false);
        return new ViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The bean is mutated below, not copied, so the caller's list is changed by displaying it.
        OrderTempsBean bean = orders.get(position);
        //图片处理
        if (bean.getPicturePath().contains("{0}")) {
            // After the first bind the path no longer contains {0}, so later binds skip this step
            // and the stored path stays sized.
            bean.setPicturePath(bean.getPicturePath().replace("{0}", "200x200"));
        }

        //名字处理
        if (TextUtils.isEmpty(bean.getName()) && !TextUtils.isEmpty(bean.getProductName())) {
            // The name falls back to productName only when name is empty and productName is not.
            bean.setName(bean.getProductName());
        }

        // The already sized path is appended to the fixed upload host prefix; unlike
        // ConfirmOrderItemAdapter, no replace is done at load time.
        GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + bean.getPicturePath(), holder.imgProduct, R.mipmap.test);
        holder.txtProductName.setText(bean.getName());
        if (!TextUtils.isEmpty(bean.getStandard())) {
            holder.txtProductSpec.setText("规格：" + bean.getStandard());
        } else {
            holder.txtProductSpec.setText("");
        }
        holder.txtProductNum.setText("X" + bean.getAmount());
        holder.txtProductPrice.setText(ToothUtil.getTwoPrice(bean.getUnitPrice()));
        //订单标签
        if (!TextUtils.isEmpty(bean.getTag())) {
            holder.txtTag.setVisibility(View.VISIBLE);
            holder.txtTag.setText(bean.getTag());
        } else {
            // INVISIBLE keeps the tag's space, so rows with and without tags line up the same.
            holder.txtTag.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor and read on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        //点击事件
        public void onItemClick(final int position) {

        }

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
        @BindView(R.id.txt_tag)
        TextView txtTag;
    }
}
