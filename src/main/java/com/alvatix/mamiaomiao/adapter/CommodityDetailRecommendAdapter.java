/*
 * Shows recommended products as rows with an image, name and price. Tapping a row opens
 * NewCommodityDetailActivity with the product's link. onBindViewHolder fills the views through
 * initInterface and then sets the click listener on the row's root view, which the ViewHolder
 * keeps as outerView.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;
import com.alvatix.mamiaomiao.entity.RecommendProductsBean;
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.List;

public class CommodityDetailRecommendAdapter extends RecyclerView.Adapter<CommodityDetailRecommendAdapter.ViewHolder> {

    private Context mContext;
    private List<RecommendProductsBean> mDataList;

    public CommodityDetailRecommendAdapter(Context mContext, List<RecommendProductsBean> mData) {
        this.mContext = mContext;
        this.mDataList = mData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_commodity_detail_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        initInterface(holder, position);
        holder.outerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again at click time using the position captured at bind, so the
                // link comes from whatever item sits at that index when the tap happens.
                String link = mDataList.get(position).getLink();
                Intent intent = new Intent(mContext, NewCommodityDetailActivity.class);
                intent.putExtra("link", link);
                mContext.startActivity(intent);
            }
        });
    }

    private void initInterface(ViewHolder holder, int position) {
        // The picture path carries a {0} size placeholder, filled with 400x400 before the fixed
        // image prefix is added; for example, /p/{0}.jpg becomes /p/400x400.jpg.
        String picturePath = mDataList.get(position).getPicturePath().replace("{0}", "400x400");
        String path = "https://image.shop.example/upload" + picturePath;
        GlideManager.getInstance().loadImgError(mContext, path, holder.imgIcon, R.mipmap.test);

        holder.tvName.setText(mDataList.get(position).getName());
        // The price is shown with two decimals after a ¥ sign, so 12.5 is displayed as ¥12.50.
        holder.tvPiece.setText("¥" + String.format("%.2f", mDataList.get(position).getPrice()));
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item_commodity_detail_recommend_icon)
        ImageView imgIcon;
        @BindView(R.id.tv_item_commodity_detail_recommend_name)
        TextView tvName;
        @BindView(R.id.tv_item_commodity_detail_recommend_piece)
        TextView tvPiece;

        View outerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.outerView = itemView;
        }
    }
}
