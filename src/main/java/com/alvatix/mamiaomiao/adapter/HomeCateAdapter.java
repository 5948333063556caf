/*
 * Shows home-page category entries in a RecyclerView, each cell bound from one FirstIconBean to a
 * title and an icon loaded through GlideManager. The adapter keeps the list, context and listener
 * it is given. A tap on a cell passes four values to onCateClickListener: the cell's position, the
 * bean's link and title, and the current list size. The caller then decides where the tap leads.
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
import com.alvatix.mamiaomiao.entity.HomeData;
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.List;

/**
 * Home category grid: one icon and title per cell; a tap hands position, link, title and list size
 * to the listener, which routes it.
 */
public class HomeCateAdapter extends RecyclerView.Adapter<HomeCateAdapter.ViewHolder> {
    /**
     * Held as passed in, not copied; getItemCount treats a null list as zero rows.
     */
    private List<HomeData.FirstIconBean> list;
    private Context context;
    /**
     * May be null, in which case taps on cells do nothing.
     */
    private onCateClickListener listener;

    public HomeCateAdapter(List<HomeData.FirstIconBean> list, Context context, onCateClickListener listener) {
        this.list = list;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_cate, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final HomeData.FirstIconBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTitle());
        // The icon URL is the fixed upload prefix joined directly to the bean's picture path, with
        // no separator added; loading and the fallback image are left to GlideManager.
        GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + bean.getPicturePath(), holder.imgIcon, R.mipmap.test);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // list.size() is read when the tap happens, so it reports the list's size at
                    // that moment, not when the row was bound.
                    listener.onCateClicked(position, bean.getLink(), bean.getTitle(), list.size());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface onCateClickListener {
        /**
         * totalsize carries the number of entries in the adapter's list, so the receiver can tell
         * where position falls among them.
         */
        void onCateClicked(int position, String link, String title, int totalsize);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.img_home_cate);
            tvTitle = itemView.findViewById(R.id.tv_home_cate);
        }
    }
}
