/*
 * Keeps the picked value as a string and compares every row against it on bind, so the highlight
 * follows the value, not a position. A click stores the new value, rebinds every row to move the
 * highlight, then reports the value to the listener given at construction.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;

import java.util.List;

/**
 * Second-level material values as wrapping chips; one is picked at a time and reported.
 */
public class ToothFlowAdapter extends RecyclerView.Adapter<ToothFlowAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    /**
     * May be null or match no entry, in which case no chip is highlighted. TextUtils.equals treats
     * two nulls as equal.
     */
    private String select;
    private onSelectListener listener;

    public ToothFlowAdapter(Context context, List<String> list, String select, onSelectListener listener) {
        this.context = context;
        this.list = list;
        this.select = select;
        this.listener = listener;
    }

    /**
     * Only stores the value; the caller must notify the adapter for the chips to redraw.
     */
    public void setSelectSingleValue(String select) {
        this.select = select;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tooth_flow, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final String value = list.get(position);
        // Because the match is by value, duplicate strings in the list are all highlighted
        // together.
        boolean picked = TextUtils.equals(value, select);
        holder.txtName.setText(value);
        holder.txtName.setSelected(picked);
        holder.txtName.setTextColor(context.getResources().getColor(picked ? R.color.colorPrimary : R.color.text_color_282828));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select = value;
                // Rebinds every row so the chip picked earlier loses its highlight before the
                // listener runs.
                notifyDataSetChanged();
                listener.onSelected(value);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface onSelectListener {
        void onSelected(String select);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_tooth_flow);
        }
    }
}
