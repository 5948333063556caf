/*
 * Shows one card per idle item from the list handed in. onBindViewHolder only picks the item and
 * passes it to the static bindIdle, which does all the view work so another adapter using the same
 * ViewHolder can reuse it. Both the holder and bindIdle are static and package-visible for that
 * reason.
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
import com.alvatix.mamiaomiao.activity.SocialUnUsedDetailActivity;
import com.alvatix.mamiaomiao.entity.SocialIdle;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.ToothUtil;

import java.util.List;

/**
 * Transfers (idle equipment for sale): first photo, title, price, place; a tap opens the detail.
 */
public class SocialUnUsedAdapter extends RecyclerView.Adapter<SocialUnUsedAdapter.ViewHolder> {

    private Context context;
    private List<SocialIdle> idles;

    public SocialUnUsedAdapter(Context context, List<SocialIdle> idles) {
        this.context = context;
        this.idles = idles;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_social_unused, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindIdle(context, holder, idles.get(position));
    }

    /** Fills the views shared with SocialMyUnUsedAdapter. */
    static void bindIdle(final Context context, ViewHolder holder, final SocialIdle idle) {
        String photos = idle.getPhotos();
        // Photos is one string of paths separated by semicolons, and only the first is shown. For
        // example, "a.jpg;b.jpg" yields "a.jpg", while a null or empty string yields "", so only
        // the host prefix is requested and the test mipmap shows if that load fails.
        String first = TextUtils.isEmpty(photos) ? "" : photos.split(";")[0];
        GlideManager.getInstance().loadImgError(context, "https://image.example/upload" + first, holder.img, R.mipmap.test);
        holder.txtTitle.setText(idle.getTransferTitle());
        // The price goes through ToothUtil.getTwoPrice and is prefixed with the yuan sign and a
        // space.
        holder.txtPrice.setText("¥ " + ToothUtil.getTwoPrice(idle.getPrice()));
        holder.txtLocation.setText(idle.getProvince() + " " + idle.getCity());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the idle item's id is passed on to the detail screen.
                SocialUnUsedDetailActivity.ActionStart(context, idle.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return idles.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView txtTitle;
        TextView txtPrice;
        TextView txtLocation;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            txtTitle = itemView.findViewById(R.id.txt_title);
            txtPrice = itemView.findViewById(R.id.txt_price);
            txtLocation = itemView.findViewById(R.id.txt_location);
        }
    }
}
