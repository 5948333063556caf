/*
 * Displays a list of strings in a RecyclerView, one text row each, for a popup. The adapter itself
 * sets no click handler on any row.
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
 * Option list of the search result drop-down popup, one text per row.
 */
public class SearchResultPopupAdapter extends RecyclerView.Adapter<SearchResultPopupAdapter.ViewHolder> {
    private Context context;
    /**
     * Held as passed in; changes to it show only after the caller notifies.
     */
    private List<String> list;

    public SearchResultPopupAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_result_popup, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binds only the text, with no listener attached to the row.
        holder.tvName.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_search_result_popup);
        }
    }
}
