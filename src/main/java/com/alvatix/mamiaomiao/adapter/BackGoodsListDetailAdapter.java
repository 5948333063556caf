/*
 * Lists after-sale requests, each row showing the date, after-sale number, status, type, refund
 * amount and a horizontal strip of the goods involved, built with a nested BackGoodsAdapterImg.
 * Tapping either the row or its look-detail text opens AfterSaleDetailActivity with the after-sale
 * number. setListAll swaps the list reference without notifying, so the caller refreshes the view.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.AfterSaleDetailActivity;
import com.alvatix.mamiaomiao.custom.WrapContentLinearLayoutManager;
import com.alvatix.mamiaomiao.entity.AfterSaleDetailListBean;

import java.util.ArrayList;
import java.util.List;

public class BackGoodsListDetailAdapter extends RecyclerView.Adapter<BackGoodsListDetailAdapter.ViewHolder> {

    /**
     * Held by reference from the caller; every bind and the item count read it directly.
     */
    private List<AfterSaleDetailListBean.ListBean> listAll;
    private Context context;

    public BackGoodsListDetailAdapter(List<AfterSaleDetailListBean.ListBean> listAll, Context context) {
        this.listAll = listAll;
        this.context = context;
    }

    public void setListAll(List<AfterSaleDetailListBean.ListBean> listAll) {
        this.listAll = listAll;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_after_sale_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (listAll.size() > 0) {
            final AfterSaleDetailListBean.ListBean goodsBean = listAll.get(position);
            // Keeps only the first ten characters of the creation time, so the string must be at
            // least that long; for a value shaped like yyyy-MM-dd HH:mm:ss this leaves just the
            // date.
            holder.tvTime.setText(goodsBean.getCreateTime().substring(0,10));
            holder.tvOrderNum.setText("订单号:" + goodsBean.getAfterSaleNo());
            holder.tvBackState.setText(goodsBean.getStatusText());
            holder.tvBackType.setText(goodsBean.getAfterSaleType());
            // Exchange requests (type 换货) carry no refund, so the refund line is hidden for them
            // and shown for every other type; it is set on each bind because a recycled holder
            // keeps the last row's visibility.
            holder.tvFund.setVisibility("换货".equals(goodsBean.getAfterSaleType())?View.GONE:View.VISIBLE);
            // Formats with the device's default locale to two decimals; e.g. a total of 30 shows
            // as 退款：￥30.00.
            holder.tvFund.setText("退款：￥" + String.format("%.2f", goodsBean.getTotalPrice()));
            //商品图片
            BackGoodsAdapterImg backGoodsAdapterImg = new BackGoodsAdapterImg((ArrayList) goodsBean.getGoods(), context);
            // A new image adapter and layout manager are made on each bind, so the nested strip
            // always shows this row's goods; the cast requires getGoods to return an ArrayList.
            holder.rvDetail.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            backGoodsAdapterImg.setWhere(3);
            holder.rvDetail.setAdapter(backGoodsAdapterImg);

            // The row and the look-detail text both open the same detail screen, keyed by the
            // after-sale number captured for this row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AfterSaleDetailActivity.ActionStart(context, goodsBean.getAfterSaleNo());
                }
            });

            holder.tvLookDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AfterSaleDetailActivity.ActionStart(context, goodsBean.getAfterSaleNo());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listAll.size();
    }

    /**
     * Caches the child views of one after-sale row, including the nested RecyclerView that holds
     * the goods images.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTime, tvOrderNum, tvLookDetail, tvBackType, tvBackState, tvFund;
        private RecyclerView rvDetail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_commit_time);
            tvOrderNum = itemView.findViewById(R.id.tv_order_num);
            tvLookDetail = itemView.findViewById(R.id.tv_look_detail);
            tvBackType = itemView.findViewById(R.id.tv_back_type);
            tvBackState = itemView.findViewById(R.id.tv_back_state);
            tvFund = itemView.findViewById(R.id.tv_back_fund);
            rvDetail = itemView.findViewById(R.id.rv_detail);
        }
    }
}
