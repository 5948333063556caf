/*
 * Lists brands with a check mark, keeping the check in each BrandListBean instead of in the
 * adapter. A tap sets the tapped bean's flag to true and all others to false, redraws the list,
 * then reports the position. Because the flags live on the caller's list objects, the caller sees
 * the same checked state.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.ProductDetailBean;

import java.util.List;

/**
 * Brand choices of the detail screen's brand popup; exactly one brand is checked, and a tap moves
 * the check there and reports its position.
 */
public class ClothingBrandAdapter extends RecyclerView.Adapter<ClothingBrandAdapter.ViewHolder> {
    private Context context;
    private List<ProductDetailBean.BrandListBean> list;
    /**
     * Required: the click handler calls it without a null check.
     */
    private OnSendPosition onSendPosition;

    public ClothingBrandAdapter(Context context, List<ProductDetailBean.BrandListBean> list, OnSendPosition onSendPosition) {
        this.context = context;
        this.list = list;
        this.onSendPosition = onSendPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_clothing_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        ProductDetailBean.BrandListBean bean = list.get(position);
        holder.tvName.setText(bean.getBrandName());
        // The icon comes from the bean's flag, not from any position kept here.
        holder.imgCheck.setImageResource(bean.isCheck() ? R.mipmap.selected1 : R.mipmap.selected1_no);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After this loop exactly one flag is true. With three brands and a tap on 1, the
                // flags become false, true, false.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(i == position);
                }
                // Runs before the callback so the redraw is queued even if the caller reacts by
                // changing other views.
                notifyDataSetChanged();
                onSendPosition.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Receives only the position of the tapped brand; the caller reads the bean from its own list.
     */
    public interface OnSendPosition {
        void onClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCheck;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            imgCheck = itemView.findViewById(R.id.img_brand_check);
            tvName = itemView.findViewById(R.id.tv_brand_name);
        }
    }
}
