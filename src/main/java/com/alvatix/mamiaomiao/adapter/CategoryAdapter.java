/*
 * Shows a list of SubBean categories as rows with an image and a name. Tapping a row that has an
 * id opens SearchResultActivity with that category id. onCreateViewHolder inflates the row, and
 * its ViewHolder binds the views. onBindViewHolder fills them from the bean at that position and
 * attaches the click listener through onItemClck. The list and context given to the constructor
 * are kept and read on every bind and count.
 */
package com.alvatix.mamiaomiao.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.SearchResultActivity;
import com.alvatix.mamiaomiao.entity.SubBean;
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private List<SubBean> subs;
    private Context context;

    public CategoryAdapter(List<SubBean> subs, Context context) {
        this.subs = subs;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fg_product_classification_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Binding does nothing when the list is null or empty, or when the position lies past its
        // end, so the row keeps whatever it showed before.
        if (subs != null && subs.size() > 0) {

            if (position < subs.size()) {
                SubBean bean = subs.get(position);
                // The image address is a fixed prefix with the bean's picture path appended
                // directly, so a path of /a.png ends up right after the prefix.
                String value = "https://image.shop.example/upload" + bean.getPicturePath();
                GlideManager.getInstance().loadImgError(context, value, holder.img, R.mipmap.test);
                holder.txt.setText(bean.getName());
                // Rows whose id is empty get no click listener, and any listener a recycled row
                // had from an earlier bind is cleared.
                if (!TextUtils.isEmpty(bean.getId())) {
                    holder.onItemClck(bean.getId());
                } else {
                    holder.itemView.setOnClickListener(null);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return subs.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_itm_fg_product_classification_list_icon)
        ImageView img;
        @BindView(R.id.tv_item_fg_product_classification_list_name)
        TextView txt;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * The id is captured when the row is bound, so a click uses the id from the row's latest
         * bind.
         */
        public void onItemClck(final String id) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context is cast to Activity, so the adapter must be built with an
                    // Activity context or the click throws ClassCastException.
                    Intent intent = new Intent((Activity) context, SearchResultActivity.class);
                    intent.putExtra("categoryId", id);
                    context.startActivity(intent);

                }
            });
        }

    }
}
