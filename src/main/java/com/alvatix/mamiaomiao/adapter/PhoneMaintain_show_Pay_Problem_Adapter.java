/*
 * Shows a list of strings, one per row, each in the text view of the item_listview layout.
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

public class PhoneMaintain_show_Pay_Problem_Adapter extends RecyclerView.Adapter<PhoneMaintain_show_Pay_Problem_Adapter.MyViewHolder> {

    private List<String> tList;
    private Context context;
    int dealPosition;

    /**
     * Only swaps the list reference. The view updates after the caller notifies the adapter.
     */
    public void settList(List<String> tList) {
        this.tList = tList;
    }

    public PhoneMaintain_show_Pay_Problem_Adapter(Context context, List<String> tList) {
        this.context = context;
        this.tList = tList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_listview, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // An empty list skips the fill, and getItemCount is zero in that case anyway.
        if (tList != null && tList.size() > 0) {
            holder.tvProblem.setText(tList.get(position));
        }
    }

    /**
     * Reads the list's size directly, so the list must not be null.
     */
    @Override
    public int getItemCount() {
        return tList.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvProblem;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.tvProblem = itemView.findViewById(R.id.tv_item);
        }
    }

}
