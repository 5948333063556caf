/*
 * Shows one thumbnail per GoodsBean in a RecyclerView. Tapping any thumbnail opens
 * GoodsListActivity with the whole list, not just the item that was tapped.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.GoodsListActivity;
import com.alvatix.mamiaomiao.entity.GoodsBean;
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.ArrayList;

public class BackGoodsAdapter extends RecyclerView.Adapter<BackGoodsAdapter.ViewHolder> {

    private ArrayList<GoodsBean> listAll;
    private Context context;

    public BackGoodsAdapter(ArrayList<GoodsBean> listAll, Context context) {
        this.listAll = listAll;
        this.context = context;
    }

    /**
     * Replaces only the reference. The caller must call a notify method for the rows and item
     * count to refresh.
     */
    public void setListAll(ArrayList<GoodsBean> listAll) {
        this.listAll = listAll;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the same row layout as BackGoodsAdapterImg. Only the img_item_order view is used.
        View view = LayoutInflater.from(context).inflate(R.layout.item_adapter_new_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The URL is a fixed host prefix plus the picture path with "{0}" replaced by "200x200". A
        // null path throws during bind.
        GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" +
                        listAll.get(position).getPicturePath().replace("{0}", "200x200")
                , holder.imageView, R.mipmap.test);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listAll is read when the tap happens, so a list swapped in by setListAll after
                // binding is the one passed.
                GoodsListActivity.ActionStart(context, listAll);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listAll.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_item_order);
        }
    }
}
