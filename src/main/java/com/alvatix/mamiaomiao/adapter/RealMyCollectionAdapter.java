/*
 * Shows the user's collected products in a swipe-menu list. Each row shows the name, a two-decimal
 * price, a 200x200 picture and a cart icon. Tapping a row opens NewCommodityDetailActivity with
 * the product's search id. The cart icon passes that id to a TransferEvent, which must be set
 * through setTransferEvent before any tap.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alvatix.mamiaomiao.R;
import com.alvatix.mamiaomiao.activity.NewCommodityDetailActivity;
import com.alvatix.mamiaomiao.entity.user.MyCollection;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class RealMyCollectionAdapter
        extends SwipeMenuAdapter<RealMyCollectionAdapter.ViewHolder> {

    private Context context;
    private List<MyCollection.ListBean> dataList;
    private boolean isAuth = false;
    /**
     * Receives cart taps. It is null until setTransferEvent is called, and the cart listener calls
     * it without checking.
     */
    private TransferEvent transferEvent;

    public RealMyCollectionAdapter(Context context, List<MyCollection.ListBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public View onCreateContentView(ViewGroup viewGroup, int i) {
        return LayoutInflater.from(context).inflate(R.layout.item_my_collection, viewGroup, false);
    }

    @Override
    public ViewHolder onCompatCreateViewHolder(View view, int i) {
        return new ViewHolder(view);
    }

    /**
     * This returns before any listener is set when the list is empty. getItemCount then reports
     * zero, so this bind should not happen anyway.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {
        if (dataList.isEmpty()) {
            return;
        }

        //界面控件加载
        initInterface(holder, i);

        // The listener keeps the bind-time index i, so the list must not change order between
        // binding and tapping unless the adapter is notified.
        holder.llOuter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The product's search id is sent under the extra key "link", which is the key the
                // detail screen receives.
                String link = dataList.get(i).getSearchProductId();
                Intent intent = new Intent(context, NewCommodityDetailActivity.class);
                intent.putExtra("link", link);
                context.startActivity(intent);
            }
        });



        //添加到购物车
        holder.newCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transferEvent.carClick(dataList.get(i).getSearchProductId());
            }
        });

    }

    //数据填充
    private void initInterface(ViewHolder holder, int i) {
        //商品名称
        holder.tvTitle.setText(dataList.get(i).getName());
        // Two decimals are always shown, e.g. a price of 12.5 becomes "¥12.50".
        String money = "¥" + String.format("%.2f", dataList.get(i).getPrice());
        holder.tvPrice.setText(money);
        holder.tvVipPrice.setVisibility(View.GONE);

        String picPath = dataList.get(i).getPicturePath();
        // The picture path holds a "{0}" size placeholder, e.g. "/p/{0}.jpg" becomes
        // "/p/200x200.jpg" before the host prefix is added.
        String replace = picPath.replace("{0}", "200x200");

        String srcImg = "https://image.shop.example/upload" + replace;

        GlideManager.getInstance().loadImgError(context, srcImg, holder.imgIcon, R.mipmap.test);

        // Prices of zero or less hide the price and the cart icon. INVISIBLE keeps their space, so
        // rows stay aligned. The else branch restores both views, because a recycled holder may
        // still have them hidden.
        if (dataList.get(i).getPrice() <= 0) {
            holder.llPrice.setVisibility(View.INVISIBLE);
            holder.newCar.setVisibility(View.INVISIBLE);
        } else {
            holder.llPrice.setVisibility(View.VISIBLE);
            holder.newCar.setVisibility(View.VISIBLE);
        }

        // a price of 1000000 marks an item sold on enquiry
        if (dataList.get(i).getPrice() == 1E06) {
            // This runs after the formatted price and the visibility step, so it replaces
            // "¥1000000.00" and hides the cart icon that the positive-price branch just showed.
            holder.tvPrice.setText("询价");
            holder.newCar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Holds one row's views. ButterKnife fills the fields through the generated binding class, so
     * the field names and ids must match it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_mycollection_title)
        TextView tvTitle;
        @BindView(R.id.tv_item_mycollection_price)
        TextView tvVipPrice;
        @BindView(R.id.tv_item_mycollection_rmb)
        TextView tvPrice;
        @BindView(R.id.ll_item_mycollection_outer)
        LinearLayout llOuter;
        @BindView(R.id.img_item_mycollection_icon)
        ImageView imgIcon;

        @BindView(R.id.img_new_car)
        ImageView newCar;

        @BindView(R.id.ll_price_all)
        LinearLayout llPrice;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public void setIsAuth(boolean auth) {
        isAuth = auth;
    }


    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so changes made by the caller show only
        // after a notify call.
        return dataList.size();
    }


    public interface TransferEvent {
        void carClick(String link);
    }


    public void setTransferEvent(TransferEvent transferEvent) {
        this.transferEvent = transferEvent;
    }
}
