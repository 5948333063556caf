/*
 * Shows one item_four_oral row per map in the data list, without binding the map contents to any
 * view. Every row opens NewCommodityDetailActivity on tap with no extras, unlike the goods
 * adapters that pass a product id under "link".
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;

import java.util.List;
import java.util.Map;

public class BrandNameAdapter extends RecyclerView.Adapter<BrandNameAdapter.ViewHolder> {
    private Context mContext;
    private List<Map<String, String>> mDataList;
    /**
     * Created once from the constructor's context and reused to inflate every row.
     */
    private final LayoutInflater layoutInflater;

    public BrandNameAdapter(Context context, List<Map<String, String>> data) {
        mContext = context;
        mDataList = data;
        layoutInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_four_oral, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        outerListener(holder, position);
    }

    /**
     * Sets only the click listener; the position picks no data, so every row opens the same
     * screen.
     */
    private void outerListener(ViewHolder holder, int position) {
        holder.outerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, NewCommodityDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
    }


    @Override
    public int getItemCount() {
        // One row per map, so the row count follows the data list size.
        return mDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View outerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // After binding, the row's root view itself is kept as the click target.
            ButterKnife.bind(this, itemView);
            outerView = itemView;
        }
    }
}
