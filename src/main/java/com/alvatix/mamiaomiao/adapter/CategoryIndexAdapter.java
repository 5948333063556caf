/*
 * Shows the sub-categories of one column, each with its picture and name. A tap starts
 * SearchResultActivity with that sub-category's id under "categoryId".
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.SearchResultActivity;
import com.alvatix.mamiaomiao.entity.SubBean;
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.List;

/**
 * Sub-categories in one column (picture and name per row); a tap opens search results for that
 * category.
 */
public class CategoryIndexAdapter extends RecyclerView.Adapter<CategoryIndexAdapter.ViewHolder> {
    /**
     * Must be non-null because getItemCount calls size directly.
     */
    private List<SubBean> subs;
    private Context context;

    public CategoryIndexAdapter(List<SubBean> subs, Context context) {
        this.subs = subs;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category_index, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured as final so the listener uses the bean of the row it was bound with, even after
        // the view is recycled.
        final SubBean bean = subs.get(position);
        holder.tvName.setText(bean.getName());
        // The picture path is appended to the base URL as given, with no size placeholder
        // replaced. R.mipmap.test shows if loading fails.
        GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + bean.getPicturePath(), holder.imgIcon, R.mipmap.test);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchResultActivity.class);
                // The id is the only filter passed to the search results.
                intent.putExtra("categoryId", bean.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subs.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.img_category_index);
            tvName = itemView.findViewById(R.id.tv_category_index);
        }
    }
}
