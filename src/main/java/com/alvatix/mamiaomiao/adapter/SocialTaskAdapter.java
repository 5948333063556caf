/*
 * Renders one text row per string held in the adapter's own list, bound to the txt_name view of
 * item_social_task.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Task list of the task screen. Nothing fills it, so it stays empty.
 */
public class SocialTaskAdapter extends RecyclerView.Adapter<SocialTaskAdapter.ViewHolder> {

    private Context context;
    /**
     * Created empty here rather than passed in. With no entries, getItemCount returns 0, so the
     * RecyclerView never calls onCreateViewHolder or onBindViewHolder.
     */
    private List<String> tasks = new ArrayList<>();

    /**
     * Only the context is stored; it is used to inflate the row layout.
     */
    public SocialTaskAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_social_task, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each position maps straight to the string at the same index.
        holder.txtName.setText(tasks.get(position));
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_name);
        }
    }
}
