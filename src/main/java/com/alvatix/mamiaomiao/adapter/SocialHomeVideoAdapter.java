/*
 * Fills a grid of moments with a snapshot, text, author avatar and name, like count and heart. A
 * row tap starts SimpleVodActivity, but only when the moment has a video address. The heart
 * updates first and reports afterwards. It flips the moment's like flag and count in place,
 * redraws that row, and then calls the listener with the id and the flag as it was before the tap.
 * So the listener receives true when a like is being removed and false when one is being added.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.entity.SocialMoment;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.widget.videoplay.SimpleVodActivity;

import java.util.List;

/**
 * Video tab of the feed: a grid of video moments (snapshot, text, author, likes). A tap plays the
 * video; the heart flips the like at once and tells the listener the state it had before.
 */
public class SocialHomeVideoAdapter extends RecyclerView.Adapter<SocialHomeVideoAdapter.ViewHolder> {

    /**
     * like is the pre-tap state, not the new one: true means the user had liked the moment and has
     * just taken the like back.
     */
    public interface onLikeOrDisLikeListener {
        void onLikeOrDislike(String id, boolean like);
    }

    private Context context;
    private List<SocialMoment> moments;
    private onLikeOrDisLikeListener listener;

    public SocialHomeVideoAdapter(Context context, List<SocialMoment> moments, onLikeOrDisLikeListener listener) {
        this.context = context;
        this.moments = moments;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_social_home_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SocialMoment moment = moments.get(position);
        // The snapshot is a full address; the avatar is a path on the image host.
        GlideManager.getInstance().loadImgError(context, moment.getSnapshot(), holder.imgSnapshot, R.mipmap.test);
        GlideManager.getInstance().loadImgError(context, "https://image.example/upload" + moment.getAvatar(), holder.imgAvatar, R.mipmap.test);
        holder.txtContent.setText(moment.getContent());
        holder.txtName.setText(moment.getName());
        holder.txtLike.setText(String.valueOf(moment.getLikerCount()));
        holder.imgLike.setImageResource(moment.isLike() ? R.mipmap.ic_social_like_s : R.mipmap.ic_social_like);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty video address makes the tap do nothing.
                if (!TextUtils.isEmpty(moment.getVideo())) {
                    SimpleVodActivity.ActionStart(context, moment.getVideo());
                }
            }
        });
        holder.imgLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old state is captured once, so the flag, the count and the callback all
                // follow from the same value.
                boolean liked = moment.isLike();
                moment.setLike(!liked);
                // The count moves by one: a liked moment with 5 drops to 4, and an unliked one
                // with 5 rises to 6. Math.max keeps the shown count from going below 0, so a liked
                // moment with count 0 stays at 0.
                moment.setLikerCount(Math.max(0, moment.getLikerCount() + (liked ? -1 : 1)));
                // Redraws only this row, so the new heart icon and number are read from the
                // updated moment.
                notifyItemChanged(holder.getAdapterPosition());
                listener.onLikeOrDislike(moment.getId(), liked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return moments.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgSnapshot;
        TextView txtContent;
        ImageView imgAvatar;
        TextView txtName;
        ImageView imgLike;
        TextView txtLike;

        ViewHolder(View itemView) {
            super(itemView);
            imgSnapshot = itemView.findViewById(R.id.img_snapshot);
            txtContent = itemView.findViewById(R.id.txt_content);
            imgAvatar = itemView.findViewById(R.id.img_avatar);
            txtName = itemView.findViewById(R.id.txt_name);
            imgLike = itemView.findViewById(R.id.img_like);
            txtLike = itemView.findViewById(R.id.txt_like);
        }
    }
}
