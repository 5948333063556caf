/*
 * Shows the reasons as single-choice chips. A tap highlights the chip through selectPos and hands
 * its text to an optional listener.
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
 * Exchange reasons as chips; one is picked at a time and handed to the listener.
 */
public class ExchangeApplyAdapter extends RecyclerView.Adapter<ExchangeApplyAdapter.ViewHolder> {
    private Context context;
    private List<String> list;
    private ListenerItemClick itemListener;
    /**
     * -1 means no chip is highlighted, which is the state before the first tap.
     */
    private int selectPos = -1;

    public ExchangeApplyAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Optional: the click handler checks it for null before use.
     */
    public void setItemListener(ListenerItemClick itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_exchange_apply, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tvReason.setText(list.get(position));
        holder.tvReason.setSelected(position == selectPos);
        // The colour follows the same selectPos test as the selected state.
        holder.tvReason.setTextColor(context.getResources().getColor(position == selectPos ? R.color.colorPrimary : R.color.text_color_282828));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-tapping the same chip keeps it picked and sends its text again.
                selectPos = position;
                notifyDataSetChanged();
                if (itemListener != null) {
                    // Passes the reason text, not its position.
                    itemListener.itemClick(list.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface ListenerItemClick {
        void itemClick(String itemData);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvReason;

        ViewHolder(View itemView) {
            super(itemView);
            tvReason = itemView.findViewById(R.id.tv_exchange_reason);
        }
    }
}
