/*
 * Lists the options of one extension group, with the checked state stored on each ExtensionBean. A
 * bind shows that flag as the selected state and the primary text colour. A tap makes the tapped
 * option the only checked one, redraws, and reports the position. Because the flags are on the
 * caller's beans, the caller can read the choice back from its own list.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.ProductDetailBean;

import java.util.List;

/**
 * Options of one extension group (a colour or a size) in the clothing popup; the checked option is
 * highlighted, and a tap moves the check to the tapped option and reports its position.
 */
public class ClothingColorAdapter extends RecyclerView.Adapter<ClothingColorAdapter.ViewHolder> {
    /**
     * May be null, which counts as zero options.
     */
    private List<ProductDetailBean.AllExtensionsBean.ExtensionBean> list;
    private Context context;
    /**
     * Required: it is called without a null check on every tap.
     */
    private OnSendPosition1 onSendPosition;

    public ClothingColorAdapter(List<ProductDetailBean.AllExtensionsBean.ExtensionBean> list, Context context, OnSendPosition1 onSendPosition) {
        this.list = list;
        this.context = context;
        this.onSendPosition = onSendPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_clothing_color, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Read once and used for both the selected state and the colour, so the two never
        // disagree.
        boolean checked = list.get(position).isCheck();
        holder.tvName.setText(list.get(position).getName());
        holder.tvName.setSelected(checked);
        holder.tvName.setTextColor(context.getResources().getColor(checked ? R.color.colorPrimary : R.color.text_color_282828));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-tapping the checked option keeps it checked and reports it again; there is no
                // toggle off.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(i == position);
                }
                notifyDataSetChanged();
                onSendPosition.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Carries the tapped option's position within this group's list.
     */
    public interface OnSendPosition1 {
        void onClick(int position1);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_clothing_color);
        }
    }
}
