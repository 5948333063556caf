/*
 * Lists the goods of one pay order, one row each, with picture, name, spec, quantity, unit price
 * and an optional tag. onBindViewHolder fills the row from the GoodsBea at a position, then
 * onItemClick attaches listeners. Clicks on the picture, name or spec open
 * NewCommodityDetailActivity for the item's searchProductId when that id is non-empty.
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
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;
import com.alvatix.mamiaomiao.entity.OrderDetail;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.ToothUtil;

import java.util.List;

public class OrderDetailGoodAdapter extends RecyclerView.Adapter<OrderDetailGoodAdapter.ViewHolder> {
    private Context context;
    /**
     * The goods of one ShardingPayOrderBean, handed in by OrderDetailAdapter.
     */
    private List<OrderDetail.GoodsBea> orders;
    /**
     * Stored from the parent adapter.
     */
    private String orderNo;

    public OrderDetailGoodAdapter(Context context, List<OrderDetail.GoodsBea> orders,String orderNo) {
        this.context = context;
        this.orders = orders;
        this.orderNo = orderNo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_detail_good, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        OrderDetail.GoodsBea bea = orders.get(position);


        // The "{0}" placeholder in the picture path becomes "200x200", so "/p/{0}.jpg" turns into
        // "/p/200x200.jpg" after the image base. R.mipmap.logo is shown if loading fails.
        GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + bea.getPicturePath().replace("{0}", "200x200"), holder.imgProduct, R.mipmap.logo);

        holder.txtProductName.setText(bea.getProductName());
        // An empty standard sets the text to "" explicitly, so a recycled row does not keep an
        // earlier item's spec.
        if (!TextUtils.isEmpty(bea.getStandard())) {
            holder.txtProductSpec.setText("规格："+bea.getStandard());
        } else {
            holder.txtProductSpec.setText("");
        }


        // The quantity is shown with an X in front, so an amount of 3 reads "X3".
        holder.txtProductNum.setText("X" + bea.getAmount());


        // Fake bold is set on the TextView's paint on every bind.
        holder.txtProductPrice.getPaint().setFakeBoldText(true);
        holder.txtProductPrice.setText(ToothUtil.getTwoPrice(bea.getUnitPrice()));

        // With no tag, the view is made INVISIBLE rather than GONE, which keeps its space in the
        // row's layout.
        if (!TextUtils.isEmpty(bea.getTag())) {
            holder.txtTag.setVisibility(View.VISIBLE);
            holder.txtTag.setText(bea.getTag());
        } else {

            holder.txtTag.setVisibility(View.INVISIBLE);

        }


        // Listeners are attached again on every bind so they read the item at this position.
        holder.onItemClick(position);
    }


    @Override
    public int getItemCount() {
        return orders.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_product)
        ImageView imgProduct;
        @BindView(R.id.txt_product_name)
        TextView txtProductName;
        @BindView(R.id.txt_product_spec)
        TextView txtProductSpec;
        @BindView(R.id.txt_tag)
        TextView txtTag;
        @BindView(R.id.txt_product_price)
        TextView txtProductPrice;
        @BindView(R.id.txt_product_num)
        TextView txtProductNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * All three listeners apply the same rule. An empty searchProductId makes the click do
         * nothing, and otherwise the detail screen starts with that id.
         */
        public void onItemClick(final int position) {

            imgProduct.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(orders.get(position).getSearchProductId())) {
                        NewCommodityDetailActivity.ActionStart(context, orders.get(position).getSearchProductId());

                    }
                }
            });

            txtProductName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(orders.get(position).getSearchProductId())) {
                        NewCommodityDetailActivity.ActionStart(context, orders.get(position).getSearchProductId());

                    }
                }
            });

            txtProductSpec.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(orders.get(position).getSearchProductId())) {
                        NewCommodityDetailActivity.ActionStart(context, orders.get(position).getSearchProductId());

                    }
                }
            });

        }
    }
}
