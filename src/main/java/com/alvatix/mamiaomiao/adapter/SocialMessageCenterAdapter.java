/*
 * Binds each system message's body and creation time to two text views. There is no click
 * handling, and the adapter never changes the list it was given, so new messages appear only once
 * the host changes that list and calls a notify method.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.SocialSysMsg;

import java.util.List;

/**
 * System messages: text and time.
 */
public class SocialMessageCenterAdapter extends RecyclerView.Adapter<SocialMessageCenterAdapter.ViewHolder> {

    /**
     * Held by reference; getItemCount reads its size on every layout pass.
     */
    private Context context;
    private List<SocialSysMsg> messages;

    public SocialMessageCenterAdapter(Context context, List<SocialSysMsg> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_social_message_center, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SocialSysMsg msg = messages.get(position);
        holder.txtContent.setText(msg.getBody());
        // The time is shown exactly as the message stores it; no formatting is done here.
        holder.txtTime.setText(msg.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtContent;
        TextView txtTime;

        ViewHolder(View itemView) {
            super(itemView);
            txtContent = itemView.findViewById(R.id.txt_content);
            txtTime = itemView.findViewById(R.id.txt_time);
        }
    }
}
