/*
 * Shows the description strings of the lesson, one per row, with no interaction.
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
 * Description lines of a lesson product (renderType 1), one per row.
 */
public class DetailLessonDesAdapter extends RecyclerView.Adapter<DetailLessonDesAdapter.ViewHolder> {
    /**
     * Must be non-null, because getItemCount reads its size directly.
     */
    private List<String> list;
    private Context context;

    public DetailLessonDesAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_detail_lesson_des, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each row shows the string at the same index, unchanged.
        holder.tvDes.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDes;

        ViewHolder(View itemView) {
            super(itemView);
            tvDes = itemView.findViewById(R.id.tv_lesson_des);
        }
    }
}
