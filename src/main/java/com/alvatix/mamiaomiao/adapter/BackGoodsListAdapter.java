/*
 * Shows a read-only list of goods in a RecyclerView, one row per GoodsBean, with name, spec, unit
 * price, actual price, quantity and a thumbnail. Tapping a row opens NewCommodityDetailActivity
 * for that product. The caller owns the list: setListAll only swaps the reference and does not
 * notify, so the caller must trigger a refresh itself.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;
import com.alvatix.mamiaomiao.entity.GoodsBean;
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.List;
import java.util.Locale;

public class BackGoodsListAdapter extends RecyclerView.Adapter<BackGoodsListAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; binding and getItemCount both read it directly, so changes
     * made by the caller show up after the next notify.
     */
    private List<GoodsBean> listAll;
    private Context context;

    public BackGoodsListAdapter(List<GoodsBean> listAll, Context context) {
        this.listAll = listAll;
        this.context = context;
    }

    public void setListAll(List<GoodsBean> listAll) {
        this.listAll = listAll;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_back_goods_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With an empty list getItemCount returns 0, so binding only ever happens for positions
        // inside the list.
        if (listAll.size() > 0) {
            final GoodsBean goodsBean = listAll.get(position);
            holder.tvGoodsName.setText(goodsBean.getProductName());
            holder.tvGoodsStand.setText(goodsBean.getStandard());
            // Two decimals under Locale.CHINA keep a dot as the separator; e.g. a unit price of
            // 12.5 shows as ￥12.50.
            holder.tvGoodsPrice.setText("￥" + String.format(Locale.CHINA, "%.2f", goodsBean.getUnitPrice()));
            //折扣价
            holder.tvGoodsReallyPrice.setText("实际价￥" + String.format(Locale.CHINA, "%.2f", goodsBean.getActualPrice()));
            // Quantity is shown as an x followed by the amount, e.g. x3.
            holder.tvGoodsCount.setText("x" + goodsBean.getAmount());
            //商品图片
            GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + goodsBean.getPicturePath().replace("{0}", "200x200"), holder.imgGoods, R.mipmap.test);

            // The listener captures this row's bean, so it is set again on every bind to stay in
            // step with a recycled holder; the product id travels under the extra key "link".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewCommodityDetailActivity.class);
                    intent.putExtra("link", goodsBean.getSearchProductId());//tag链接
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listAll.size();
    }

    /**
     * Looks up each child view once per inflated row, so later binds only set values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgGoods;
        private TextView tvGoodsName, tvGoodsStand, tvGoodsPrice, tvGoodsReallyPrice, tvGoodsCount;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imgGoods = itemView.findViewById(R.id.img_item_order);
            tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
            tvGoodsStand = itemView.findViewById(R.id.tv_goods_stand);
            tvGoodsPrice = itemView.findViewById(R.id.tv_goods_price);
            tvGoodsReallyPrice = itemView.findViewById(R.id.tv_goods_really_price);
            tvGoodsCount = itemView.findViewById(R.id.tv_goods_count);
        }
    }
}
