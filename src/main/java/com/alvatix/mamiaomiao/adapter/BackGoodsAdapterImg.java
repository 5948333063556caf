/*
 * Shows goods thumbnails like BackGoodsAdapter, but what a tap does depends on the where mode.
 * Mode 0 does nothing. Mode 1 opens GoodsListActivity with the whole list. Mode 2 opens
 * OrderDetailActivity for the source order. Modes 1 and 2 treat the context as an
 * AfterSaleDetailActivity and act only once its afterSaleOrderId or orderId field is non-empty.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.AfterSaleDetailActivity;
import com.alvatix.mamiaomiao.activity.GoodsListActivity;
import com.alvatix.mamiaomiao.activity.OrderDetailActivity;
import com.alvatix.mamiaomiao.entity.GoodsBean;
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.ArrayList;

public class BackGoodsAdapterImg extends RecyclerView.Adapter<BackGoodsAdapterImg.ViewHolder> {


    private ArrayList<GoodsBean> listAll;
    private Context context;

    /**
     * Read inside the click handler, not during bind, so setWhere takes effect for rows already
     * shown without a rebind.
     */
    private int where = 0;

    public void setWhere(int where) {
        this.where = where;
    }

    public BackGoodsAdapterImg(ArrayList<GoodsBean> listAll, Context context) {
        this.listAll = listAll;
        this.context = context;
    }

    /**
     * Replaces only the reference. A notify call is needed for the rows to redraw.
     */
    public void setListAll(ArrayList<GoodsBean> listAll) {
        this.listAll = listAll;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_adapter_new_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The URL is a fixed host prefix plus the picture path with "{0}" replaced by "200x200".
        GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" +
                listAll.get(position).getPicturePath().replace("{0}", "200x200")
                , holder.imageView, R.mipmap.test);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Any value other than 1 or 2 falls through with no action, the same as 0.
                if (where == 0) {
                    //不需要任何操作

                } else if (where == 1) {
                    // The cast throws ClassCastException if the adapter was built with any other
                    // context. The empty-id check means taps are ignored until the activity has
                    // loaded its data.
                    if (!TextUtils.isEmpty(((AfterSaleDetailActivity) context).afterSaleOrderId)) {
                        //已获取到了售后订单数据
                        GoodsListActivity.ActionStart(context, listAll);
                    }
                } else if (where == 2) {
                    if (!TextUtils.isEmpty(((AfterSaleDetailActivity) context).orderId)) {
                        //源订单
                        Intent intent = new Intent(context, OrderDetailActivity.class);
                        // The source order id is passed under the "link" extra key.
                        intent.putExtra("link", ((AfterSaleDetailActivity) context).orderId);
                        context.startActivity(intent);
                    }
                }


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
