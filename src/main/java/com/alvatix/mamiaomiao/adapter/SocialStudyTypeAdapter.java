/*
 * Binds each category in the list handed in to one row showing an icon, a name and a click that
 * opens that category's course list. The adapter keeps the caller's list itself, so a caller that
 * changes the list must also notify the adapter.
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
import com.alvatix.mamiaomiao.activity.SocialStudyListActivity;
import com.alvatix.mamiaomiao.entity.SocialStudyIndex;
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.List;

/**
 * Course categories on the study home; a tap lists the courses of that category.
 */
public class SocialStudyTypeAdapter extends RecyclerView.Adapter<SocialStudyTypeAdapter.ViewHolder> {

    private Context context;
    private List<SocialStudyIndex.TypesBean> types;

    public SocialStudyTypeAdapter(Context context, List<SocialStudyIndex.TypesBean> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_social_study_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click listener is replaced on every bind, so a recycled row always opens the
        // category it shows now.
        final SocialStudyIndex.TypesBean type = types.get(position);
        // The icon field is a path appended to a fixed image host. If loading fails, the test
        // mipmap is shown instead.
        GlideManager.getInstance().loadImgError(context, "https://image.app.example/upload" + type.getIcon(), holder.img, R.mipmap.test);
        holder.txtName.setText(type.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the category link and name to SocialStudyListActivity, with false as its
                // last argument.
                SocialStudyListActivity.ActionStart(context, type.getLink(), type.getName(), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView txtName;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            txtName = itemView.findViewById(R.id.txt_name);
        }
    }
}
