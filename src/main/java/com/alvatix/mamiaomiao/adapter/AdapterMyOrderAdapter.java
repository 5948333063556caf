/*
 * Shows the goods of one order as a RecyclerView list and opens a product detail screen when a row
 * is tapped. onCreateViewHolder inflates a row and binds its views through ViewHolder.
 * onBindViewHolder fills the row through initInterface, hides the divider on the last row and
 * attaches the click handler. All three callbacks read the shared dataList, so it must not be
 * null.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.alvatix.mamiaomiao.entity.user.OrderDetail;
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.List;

public class AdapterMyOrderAdapter extends RecyclerView.Adapter<AdapterMyOrderAdapter.ViewHolder> {

    private Context context;
    /**
     * setDataList replaces this list without any notify call, so the caller must notify the
     * adapter before the list redraws.
     */
    private List<OrderDetail.ShardingPayOrderBean.GoodsBean> dataList;
    private String orderNo;

    public void setDataList(List<OrderDetail.ShardingPayOrderBean.GoodsBean> dataList) {
        this.dataList = dataList;
    }

    public AdapterMyOrderAdapter(Context context, List<OrderDetail.ShardingPayOrderBean.GoodsBean> dataList, String orderNo) {
        this.context = context;
        this.dataList = dataList;
        this.orderNo = orderNo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewHolder holder;
        View view;
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving the actual attaching to RecyclerView.
        view = LayoutInflater.from(context).inflate(R.layout.item_adapter_my_order, viewGroup, false);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        initInterface(holder, position);
        // Only the last row loses its divider: with 3 items, position 2 is GONE while 0 and 1 are
        // VISIBLE. The else branch is needed because a recycled holder keeps its previous
        // visibility.
        if (position == (dataList.size() - 1)) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }

        // 点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound, and the product id is
                // read from the list at tap time.
                String link = dataList.get(position).getSearchProductId();
                Intent intent = new Intent(context, NewCommodityDetailActivity.class);
                intent.putExtra("resource", "myOrder");
                intent.putExtra("link",link);
                context.startActivity(intent);
            }
        });
    }

    private void initInterface(ViewHolder holder, int position) {
        // The picture path holds a "{0}" size placeholder, so "/p/{0}/a.jpg" becomes
        // "/p/200x200/a.jpg" before the image host prefix is added. R.mipmap.test is shown if
        // loading fails. A null path throws here.
        String e = dataList.get(position).getPicturePath().replace("{0}", "200x200");
        GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + e, holder.imgIcon, R.mipmap.test);
        holder.tvTitle.setText(dataList.get(position).getProductName());
        holder.tvDescribe.setText(dataList.get(position).getStandard());
        // The price always shows two decimals, so 12.5 becomes "¥12.50". An amount of 3 shows as
        // "x3".
        holder.tvPiece.setText("¥" + String.format("%.2f", dataList.get(position).getUnitPrice()));
        holder.tvSum.setText("x" + dataList.get(position).getAmount());
        // A null or empty tag hides the label. Both branches set visibility because holders are
        // reused.
        if (TextUtils.isEmpty(dataList.get(position).getTag())) {
            holder.tvTag.setVisibility(View.GONE);
        } else {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(dataList.get(position).getTag());
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The fields are package-visible so the companion binding class can assign them.
     */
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
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.v_item_adapter_myorder_line)
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
