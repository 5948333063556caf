/*
 * Shows a single-choice list of reason strings, marking the chosen row with a check icon and every
 * other row with an empty one. A tap moves choosePosition to that row, redraws every row so only
 * one is marked, and reports the holder and position to the ReasonClick callback, which must be
 * set before the first tap. The first row counts as chosen until setChoosePosition or a tap
 * changes it.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;

import java.util.List;

public class BackGoodsReasonAdapter extends RecyclerView.Adapter<BackGoodsReasonAdapter.ViewHolder> {
    private List<String> reasons;
    private Context context;
    /**
     * Index of the marked row; 0 by default, so the first reason starts selected.
     */
    private int choosePosition = 0;
    private ReasonClick reasonClick;

    public void setReasons(List<String> reasons) {
        this.reasons = reasons;
    }

    public BackGoodsReasonAdapter(Context context, List<String> reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    /**
     * Only moves the mark without redrawing; call it before the list is shown or notify
     * afterwards.
     */
    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.popup_delivery_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tvName.setText(reasons.get(position));
        // The shared item layout's message line is hidden on each bind, since reasons have only a
        // name.
        holder.tvMessage.setVisibility(View.GONE);
        if (position == choosePosition) {
            holder.imgChoose.setImageResource(R.mipmap.icon_choose);
        } else {
            holder.imgChoose.setImageResource(R.mipmap.icon_not_choose);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePosition = position;
                // Redrawing every row is what clears the mark from the previously chosen row.
                notifyDataSetChanged();
                reasonClick.onClick(holder, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    public void setReasonClick(ReasonClick reasonClick) {
        this.reasonClick = reasonClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvMessage;
        ImageView imgChoose;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_delivery_name);
            tvMessage = itemView.findViewById(R.id.tv_delivery_message);
            imgChoose = itemView.findViewById(R.id.img_choose_delivery);
        }
    }

    /**
     * Callback for a tapped reason, given the tapped holder and its position after the mark has
     * moved.
     */
    public interface ReasonClick{
        void onClick(ViewHolder holder, int position);
    }
}
