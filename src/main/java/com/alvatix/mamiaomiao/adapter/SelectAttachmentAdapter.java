/*
 * Shows the selectable values of DialogSelectAttachment as text chips and lets the user toggle any
 * of them. Selection lives on each SelectbleVal in the list passed in, so whoever holds that list
 * sees every choice made here.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.dialog.DialogSelectAttachment;

import java.util.List;

/**
 * Attachment values of DialogSelectAttachment as chips; a tap ticks or unticks a value (several
 * may be ticked).
 */
public class SelectAttachmentAdapter extends RecyclerView.Adapter<SelectAttachmentAdapter.ViewHolder> {
    private Context context;
    private List<DialogSelectAttachment.SelectbleVal> list;

    public SelectAttachmentAdapter(Context context, List<DialogSelectAttachment.SelectbleVal> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_select_attachment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final DialogSelectAttachment.SelectbleVal val = list.get(position);
        holder.txtName.setText(val.getName());
        // Both the view's selected state and the text color are set on every bind, since recycled
        // holders keep whatever the previous row left.
        holder.txtName.setSelected(val.isSelect());
        holder.txtName.setTextColor(context.getResources().getColor(val.isSelect() ? R.color.colorPrimary : R.color.text_color_282828));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only this value, so any number can be selected at once; only this row is
                // redrawn.
                val.setSelect(!val.isSelect());
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtName;

        ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txt_attachment);
        }
    }
}
