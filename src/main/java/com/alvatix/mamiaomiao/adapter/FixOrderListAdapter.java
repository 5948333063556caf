package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.entity.FixFacility;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the device repair order list, one order number per row. FixOrderListFragment hands it no
 * orders (it loads nothing), so the list stays empty.
 */
public class FixOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<FixFacility> list = new ArrayList<>();

    public FixOrderListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position).getOrderNo());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
