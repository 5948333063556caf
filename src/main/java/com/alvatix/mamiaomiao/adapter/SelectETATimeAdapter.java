/*
 * Lists time slots and lets the user toggle any of them, showing each slot's state through its
 * text color and a check image. The select flags are kept on the FixTimeBean objects of the list
 * passed in, so the owner of that list sees every change.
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
import com.alvatix.mamiaomiao.entity.fix_time_date.FixTimeBean;

import java.util.List;

/**
 * Time slots of the ETA dialog; a tap ticks or unticks a slot (the dialog turns the first and last
 * ticked slots into a range).
 */
public class SelectETATimeAdapter extends RecyclerView.Adapter<SelectETATimeAdapter.ViewHolder> {
    private Context context;
    private List<FixTimeBean> list;

    public SelectETATimeAdapter(Context context, List<FixTimeBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_eta_time, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FixTimeBean bean = list.get(position);
        holder.txtTime.setText(bean.getTime());
        // Color and image are both set on each bind because recycled holders keep the last row's
        // look.
        holder.txtTime.setTextColor(context.getResources().getColor(bean.isSelect() ? R.color.colorPrimary : R.color.text_color_282828));
        holder.imgSelect.setImageResource(bean.isSelect() ? R.mipmap.selected1 : R.mipmap.selected1_no);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this slot flips and only its row is redrawn; other ticked slots stay
                // ticked.
                bean.setSelect(!bean.isSelect());
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtTime;
        ImageView imgSelect;

        ViewHolder(View itemView) {
            super(itemView);
            txtTime = itemView.findViewById(R.id.txt_time);
            imgSelect = itemView.findViewById(R.id.img_select);
        }
    }
}
