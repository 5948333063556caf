/*
 * Shows the goods pictures of a single order as a strip of image cells, loading each through
 * GlideManager. Every cell gets the same click target: OrderDetailActivity, opened with the
 * order's link and status. All cells in one strip therefore lead to the same order, whichever
 * picture is tapped.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.OrderDetailActivity;
import com.alvatix.mamiaomiao.entity.user.MyOrder;
import com.alvatix.mamiaomiao.manager.GlideManager;

import java.util.List;

/**
 * Horizontal strip of goods pictures inside one row of my orders; a tap opens that order's detail,
 * like a tap on the row.
 */
public class AdapterNewMyOrderAdapter extends RecyclerView.Adapter<AdapterNewMyOrderAdapter.ViewHolder> {
    /**
     * Serves three purposes: inflating cells, loading images, and starting the detail activity.
     */
    private Context context;
    /**
     * May be null, in which case the strip has no cells.
     */
    private List<MyOrder.ListBean.GoodsBean> goods;
    private String orderNo;
    private int status;
    /**
     * Sent to the detail screen as the "link" extra. The status field goes with it under the key
     * "stype".
     */
    private String link;
    private boolean overTime;

    public AdapterNewMyOrderAdapter(Context context, List<MyOrder.ListBean.GoodsBean> goods, String orderNo, int status, String link) {
        this.context = context;
        this.goods = goods;
        this.orderNo = orderNo;
        this.status = status;
        this.link = link;
    }

    public void setOverTime(boolean overTime) {
        this.overTime = overTime;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes attachToRoot as false because RecyclerView attaches the cell itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_adapter_new_order, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String path = goods.get(position).getPicturePath();
        // The "{0}" in the picture path is replaced with the 200x200 size, so "/a/{0}.jpg" becomes
        // the base URL plus "/a/200x200.jpg". A null path requests the bare base URL, and
        // R.mipmap.test shows if loading fails.
        GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" + (path == null ? "" : path.replace("{0}", "200x200")), holder.imageView, R.mipmap.test);
        // The listener is set again on every bind, so a recycled cell always opens this adapter's
        // order.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                intent.putExtra("link", link);
                intent.putExtra("stype", status);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null goods list counts as zero cells instead of failing.
        return goods == null ? 0 : goods.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_item_order);
        }
    }
}
