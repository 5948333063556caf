/*
 * Works like the second-level chip adapter but over material entries, matching the picked one by
 * name. A click stores that name, rebinds all rows so only matching names stay highlighted, then
 * reports both the row position and the name, letting the caller look up the entry at that
 * position.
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
import com.alvatix.mamiaomiao.entity.ToothEditPkg;

import java.util.List;

/**
 * First-level materials as wrapping chips; one is picked at a time and reported with its row.
 */
public class ToothMaterialAdapter extends RecyclerView.Adapter<ToothMaterialAdapter.ViewHolder> {
    private Context context;
    private List<ToothEditPkg.MaterialContent> list;
    /**
     * Holds the name of the picked material, not an index.
     */
    private String select;
    private onProductSelectListener listener;

    public ToothMaterialAdapter(Context context, List<ToothEditPkg.MaterialContent> list, String select, onProductSelectListener listener) {
        this.context = context;
        this.list = list;
        this.select = select;
        this.listener = listener;
    }

    /**
     * Does not notify; call notifyDataSetChanged afterwards to repaint the chips.
     */
    public void setSelect(String select) {
        this.select = select;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tooth_flow, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final String name = list.get(position).getName();
        // Two entries with the same name are highlighted together, and a null select matches only
        // an entry whose name is null.
        boolean picked = TextUtils.equals(name, select);
        holder.txtName.setText(name);
        holder.txtName.setSelected(picked);
        holder.txtName.setTextColor(context.getResources().getColor(picked ? R.color.colorPrimary : R.color.text_color_282828));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select = name;
                notifyDataSetChanged();
                // position is the value captured when this row was bound, which is why the
                // parameter is declared final.
                listener.onProductSelected(position, name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface onProductSelectListener {
        void onProductSelected(int position, String select);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_tooth_flow);
        }
    }
}
