/*
 * Shows the attribute strings, one per row.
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
 * Attribute lines of the product attribute page, one text per row.
 */
public class CommodityDetailCodeAdapter extends RecyclerView.Adapter<CommodityDetailCodeAdapter.ViewHolder> {
    private Context context;
    /**
     * May be null, in which case there are zero rows.
     */
    private List<String> mData;

    public CommodityDetailCodeAdapter(Context context, List<String> mData) {
        this.context = context;
        this.mData = mData;
    }

    /**
     * Swaps the list only; the caller notifies.
     */
    public void setmData(List<String> mData) {
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_commodity_detail_code, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The string is shown exactly as given.
        holder.tvCode.setText(mData.get(position));
    }

    @Override
    public int getItemCount() {
        // Null data gives an empty list rather than an exception.
        return mData == null ? 0 : mData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCode;

        ViewHolder(View itemView) {
            super(itemView);
            tvCode = itemView.findViewById(R.id.tv_commodity_detail_code);
        }
    }
}
