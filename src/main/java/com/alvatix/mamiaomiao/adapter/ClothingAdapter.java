/*
 * Shows each extension group of a product as a row with its name and a four-column grid, and each
 * grid is driven by its own ClothingColorAdapter. A tap in an inner grid reaches the
 * OnSendPosition given to the constructor as two values: the outer row position and the value the
 * inner adapter reports.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.ProductDetailBean;

import java.util.List;

public class ClothingAdapter extends RecyclerView.Adapter<ClothingAdapter.ViewHolder> {
    private Context context;
    private List<ProductDetailBean.AllExtensionsBean> listBean;
    private OnSendPosition onSendPosition;

    public ClothingAdapter(List<ProductDetailBean.AllExtensionsBean> listBean, Context context, OnSendPosition onSendPosition) {
        this.listBean = listBean;
        this.context = context;
        this.onSendPosition = onSendPosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_clothing, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (listBean != null && listBean.size() > 0) {
            holder.tvName.setText(listBean.get(position).getName());
            // A new layout manager and inner adapter are created on every bind, so a recycled row
            // is rebuilt for its new group instead of keeping the previous grid.
            holder.rvItem.setLayoutManager(new GridLayoutManager(context, 4));
            ClothingColorAdapter clothingColorAdapter1 = new ClothingColorAdapter(listBean.get(position).getExtension(), context, new ClothingColorAdapter.OnSendPosition1() {
                @Override
                public void onClick(int position1) {
                    // Here position is the outer row captured at bind time. For example, if the
                    // inner adapter reports 2 for a tap in the second group, the caller receives
                    // onClick(1, 2).
                    onSendPosition.onClick(position, position1);
                }
            });
            holder.rvItem.setAdapter(clothingColorAdapter1);
        }
    }

    @Override
    public int getItemCount() {
        return listBean.size();
    }

    /**
     * 向外暴露方法。传recyclerview的Item点击事件
     */
    public interface OnSendPosition {
        void onClick(int position1, int position2);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView tvName;
        @BindView(R.id.rv_clothing_item)
        RecyclerView rvItem;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
