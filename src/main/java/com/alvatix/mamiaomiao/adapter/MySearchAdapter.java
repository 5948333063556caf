/*
 * Shows a list of words in a RecyclerView, one per row, and reports taps to a MyClick callback.
 * The list and the callback are set through setters rather than the constructor. The list starts
 * empty, and replacing it does not notify, so the caller must refresh the view itself.
 */
package com.alvatix.mamiaomiao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Search suggestions, one word per row; a tap reports the holder and its position through MyClick.
 */
public class MySearchAdapter extends RecyclerView.Adapter<MySearchAdapter.MyViewHolder> {
    /**
     * getItemCount treats a null list as zero rows.
     */
    private List<String> stringList = new ArrayList<>();
    private MyClick myClick;

    /**
     * Swaps the list only; the caller notifies.
     */
    public void setStringList(List<String> stringList) {
        this.stringList = stringList;
    }

    public void setMyClick(MyClick myClick) {
        this.myClick = myClick;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_search, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.tvWord.setText(stringList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myClick != null) {
                    // Uses getAdapterPosition at tap time rather than the bound position, so the
                    // reported index follows later inserts or removals. It can be
                    // RecyclerView.NO_POSITION while the row is being removed.
                    myClick.onClick(holder, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return stringList == null ? 0 : stringList.size();
    }

    public interface MyClick {
        /**
         * Receives the holder as well as the index, so the caller can reach the tapped row's
         * views.
         */
        void onClick(MyViewHolder myViewHolder, int pos);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvWord;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvWord = itemView.findViewById(R.id.tv_my_search);
        }
    }
}
