/*
 * Shows the service tag strings, one per cell, with no click handling.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;

import java.util.List;

/**
 * Service tags of the product detail (for example 正品保障), one short label per cell.
 */
public class CommodityDetailPaymentAdapter extends RecyclerView.Adapter<CommodityDetailPaymentAdapter.ViewHolder> {
    private Context context;
    /**
     * Must be non-null, because getItemCount calls size without a guard.
     */
    private List<String> list;

    public CommodityDetailPaymentAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_commodity_detail_payment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag text is shown exactly as given.
        holder.tvPayment.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPayment;

        ViewHolder(View itemView) {
            super(itemView);
            tvPayment = itemView.findViewById(R.id.tv_commodity_detail_payment);
        }
    }
}
