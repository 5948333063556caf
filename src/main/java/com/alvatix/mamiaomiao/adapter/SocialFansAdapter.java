/*
 * Lists users in a follow relationship with avatar, name and a follow button. Both the button text
 * and its selected state come from isIsAttention. A tap on the button leaves the item unchanged
 * and only reports the user id, the current flag and the row position. The button therefore
 * changes only after the host updates the list and notifies. A tap anywhere else on the row starts
 * SocialDrInfoActivity for that user.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.SocialDrInfoActivity;
import com.alvatix.mamiaomiao.entity.SocialFan;
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.List;

/**
 * People I follow or who follow me. The button shows 已关注 / 关注 and hands the user id, whether
 * the row is followed now, and its position to the listener; a row tap opens the profile.
 */
public class SocialFansAdapter extends RecyclerView.Adapter<SocialFansAdapter.ViewHolder> {

    /**
     * isFollow is the state before the tap: true means the row currently shows 已关注.
     */
    public interface onFollowUnfollowListener {
        void onRelationChanged(String avatar_uid, boolean isFollow, int pos);
    }

    private Context context;
    private List<SocialFan> fans;
    private onFollowUnfollowListener listener;

    public SocialFansAdapter(Context context, List<SocialFan> fans, onFollowUnfollowListener listener) {
        this.context = context;
        this.fans = fans;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_social_fan, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SocialFan fan = fans.get(position);
        GlideManager.getInstance().loadImgError(context, "https://image.example/upload" + fan.getAvatar(), holder.imgAvatar, R.mipmap.test);
        holder.txtName.setText(fan.getName());
        holder.txtFollow.setText(fan.isIsAttention() ? "已关注" : "关注");
        // Text and selected state are set from the same flag, so the label and the button's look
        // can't disagree.
        holder.txtFollow.setSelected(fan.isIsAttention());
        holder.txtFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so the host can notify the right row even
                // after inserts or removals have shifted it.
                listener.onRelationChanged(fan.getUserId(), fan.isIsAttention(), holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SocialDrInfoActivity.ActionStart(context, fan.getUserId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return fans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAvatar;
        TextView txtName;
        TextView txtFollow;

        ViewHolder(View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.img_avatar);
            txtName = itemView.findViewById(R.id.txt_name);
            txtFollow = itemView.findViewById(R.id.txt_follow);
        }
    }
}
