/*
 * Binds notices about my moments. Each row shows the actor's avatar and name, the notice text and
 * its time, and a picture from the moment. Both images are built by appending a stored path to the
 * image host prefix. A tap starts SocialDrMomentActivity with an empty first argument and the
 * notice's dynamic id. The list is only read here.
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
import com.alvatix.mamiaomiao.activity.SocialDrMomentActivity;
import com.alvatix.mamiaomiao.entity.SocialMomentNews;
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.List;

/**
 * New likes and comments on my moments; a tap opens that moment.
 */
public class SocialMomentNewsAdapter extends RecyclerView.Adapter<SocialMomentNewsAdapter.ViewHolder> {

    private Context context;
    private List<SocialMomentNews> newsList;

    public SocialMomentNewsAdapter(Context context, List<SocialMomentNews> newsList) {
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_social_moment_news, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SocialMomentNews news = newsList.get(position);
        GlideManager.getInstance().loadImgError(context, "https://image.example/upload" + news.getAvatar(), holder.imgAvatar, R.mipmap.test);
        // The picture goes through the same loader call as the avatar, with R.mipmap.test as the
        // error-image argument.
        GlideManager.getInstance().loadImgError(context, "https://image.example/upload" + news.getPicture(), holder.imgPic, R.mipmap.test);
        holder.txtName.setText(news.getName());
        holder.txtContent.setText(news.getContent());
        // getPubTime is shown as stored; no formatting is done here.
        holder.txtTime.setText(news.getPubTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first argument is passed empty, so only getDynamicId identifies the moment
                // to open.
                SocialDrMomentActivity.ActionStart(context, "", news.getDynamicId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgAvatar;
        TextView txtName;
        TextView txtContent;
        TextView txtTime;
        ImageView imgPic;

        ViewHolder(View itemView) {
            super(itemView);
            imgAvatar = itemView.findViewById(R.id.img_avatar);
            txtName = itemView.findViewById(R.id.txt_name);
            txtContent = itemView.findViewById(R.id.txt_content);
            txtTime = itemView.findViewById(R.id.txt_time);
            imgPic = itemView.findViewById(R.id.img_pic);
        }
    }
}
