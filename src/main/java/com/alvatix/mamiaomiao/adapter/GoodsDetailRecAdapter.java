/*
 * Shows recommended products as cells with a picture, a name and a price label chosen by the rules
 * below. setAuth changes one of those rules and redraws every cell. Tapping a cell opens
 * NewCommodityDetailActivity with the product's link.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;
import com.alvatix.mamiaomiao.entity.RecommendProductsBean;
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.List;

/**
 * Recommendation grid on the product detail: picture, name and price (hidden until the clinic is
 * certified or a price is given); a tap opens that product's detail.
 */
public class GoodsDetailRecAdapter extends RecyclerView.Adapter<GoodsDetailRecAdapter.ViewHolder> {
    private Context context;
    private List<RecommendProductsBean> list;
    /**
     * Defaults to false, so a zero price shows "认证后可见" until setAuth(true) is called.
     */
    private boolean isAuth;

    public GoodsDetailRecAdapter(Context context, List<RecommendProductsBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setAuth(boolean auth) {
        isAuth = auth;
        // Redraws everything because every price label may change.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_detail_rec, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RecommendProductsBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        // Checked first, so a price of exactly 1000000 shows "询价" whether or not the clinic is
        // certified.
        if (bean.getPrice() == 1000000) {
            holder.tvPrice.setText("询价");
        } else if (bean.getPrice() > 0 || isAuth) {
            // Formats to two decimals with the default locale, so 12.5 shows as "¥12.50".
            holder.tvPrice.setText("¥" + String.format("%.2f", bean.getPrice()));
        } else {
            holder.tvPrice.setText("认证后可见");
        }
        // A null path skips the load altogether. Otherwise "{0}" is replaced with 400x400, and
        // R.mipmap.test shows if loading fails.
        if (bean.getPicturePath() != null) {
            GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + bean.getPicturePath().replace("{0}", "400x400"), holder.imgIcon, R.mipmap.test);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewCommodityDetailActivity.class);
                // The link is the only extra passed to the detail screen.
                intent.putExtra("link", bean.getLink());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView tvName;
        TextView tvPrice;

        ViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.img_goods_rec);
            tvName = itemView.findViewById(R.id.tv_goods_rec_name);
            tvPrice = itemView.findViewById(R.id.tv_goods_rec_price);
        }
    }
}
