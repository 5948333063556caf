/*
 * Shows the items of an order being confirmed, each with image, name, standard, unit price and
 * quantity. Tapping an item's row opens NewCommodityDetailActivity for it. onBindViewHolder first
 * sets the divider for the row's place in the list, then fills the views through initInterface,
 * which also attaches the click listener. The list comes from the constructor or from setDataList
 * and is read on every bind, count and click.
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
import com.alvatix.mamiaomiao.entity.OrderTempsBean;
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.List;

public class ConfirmOrderAdapter extends RecyclerView.Adapter<ConfirmOrderAdapter.ViewHolder> {

    private Context context;
    private List<OrderTempsBean> dataList;

    /**
     * Swaps the list that later binds, counts and clicks read. Rows already on screen keep their
     * old contents until they are bound again.
     */
    public void setDataList(List<OrderTempsBean> dataList) {
        this.dataList = dataList;
    }

    public ConfirmOrderAdapter(Context context, List<OrderTempsBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_adapter_my_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only the last row hides its divider. With three items, position 2 gets GONE and
        // positions 0 and 1 show it; setting both cases also resets a recycled row.
        if (position == dataList.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        initInterface(holder, position);
    }

    private void initInterface(ViewHolder holder, final int position) {
        // The {0} size placeholder in the picture path is filled with 200x200, a smaller size than
        // the 400x400 the recommendation rows use.
        String picturePath = dataList.get(position).getPicturePath().replace("{0}", "200x200");
        String path = "https://image.shop.example/upload" + picturePath;
        GlideManager.getInstance().loadImgError(context, path, holder.imgIcon, R.mipmap.test);

        holder.tvTitle.setText(dataList.get(position).getName());
        holder.tvDescribe.setText(dataList.get(position).getStandard());
        holder.tvPiece.setText("¥" + String.format("%.2f", dataList.get(position).getUnitPrice()));
        // The quantity is shown after an x, so an amount of 3 reads x3.
        holder.tvSum.setText("x" + dataList.get(position).getAmount());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchProductId = dataList.get(position).getSearchProductId();
                Intent intent = new Intent(context, NewCommodityDetailActivity.class);
                // The item's searchProductId is sent under the same link extra that
                // CommodityDetailRecommendAdapter uses for the product detail screen.
                intent.putExtra("link", searchProductId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item_adapter_myorder_icon)
        ImageView imgIcon;
        @BindView(R.id.tv_item_adapter_myorder_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_adapter_myorder_describe)
        TextView tvDescribe;
        @BindView(R.id.tv_item_adapter_myorder_piece)
        TextView tvPiece;
        @BindView(R.id.tv_item_adapter_myorder_sum)
        TextView tvSum;
        @BindView(R.id.v_item_adapter_myorder_line)
        View line;
        @BindView(R.id.tv_tag)
        TextView tvTag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
