/*
 * Shows each photo path of a moment as an image, loading it from the image host prefix plus the
 * path. A tap starts CheckImgActivity with the whole photo list and the tapped index, so the
 * viewer opens at that photo within the full set.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.widget.photocheck.CheckImgActivity;

import java.util.List;

/**
 * Photo grid of a moment; a tap opens the photos in CheckImgActivity at that photo.
 */
public class SocialMomentPicAdapter extends RecyclerView.Adapter<SocialMomentPicAdapter.ViewHolder> {

    private Context context;
    private List<String> photos;

    public SocialMomentPicAdapter(Context context, List<String> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_social_moment_pic, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Photos are stored as paths, and the full address is built here on each bind.
        GlideManager.getInstance().loadImgError(context, "https://image.example/upload" + photos.get(position), holder.img, R.mipmap.test);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the list the adapter holds rather than a single path. The index is read
                // at click time, so it matches the tapped photo even after the list has changed.
                CheckImgActivity.ActionStart(context, photos, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
        }
    }
}
