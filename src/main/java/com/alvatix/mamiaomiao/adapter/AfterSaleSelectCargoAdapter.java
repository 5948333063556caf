/*
 * Shows after-sale orders the user can select from. Each row shows a check mark taken from
 * isSelect, the store name, order number, total price, total piece count, and up to four goods
 * thumbnails. The adapter only reads selection state from the AfterSaleOrder objects. Taps on the
 * selection area and the picture strip are passed to onSelectCargoListener with the row position,
 * and the listener is left to change the data and refresh the list.
 */
package com.alvatix.mamiaomiao.adapter;

import android.content.Context;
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
import com.alvatix.mamiaomiao.entity.AfterSaleOrder;
import com.alvatix.mamiaomiao.entity.OrderTempsBean;
import com.alvatix.mamiaomiao.manager.GlideManager;
import com.alvatix.mamiaomiao.utils.ToothUtil;

import java.util.List;

public class AfterSaleSelectCargoAdapter extends RecyclerView.Adapter<AfterSaleSelectCargoAdapter.ViewHolder> {

    private Context context;
    private List<AfterSaleOrder> orders;
    /**
     * Called from the row click handlers without a null check, so it must be non-null before any
     * row is tapped.
     */
    public onSelectCargoListener listener;


    public AfterSaleSelectCargoAdapter(Context context, List<AfterSaleOrder> orders, onSelectCargoListener listener) {
        this.context = context;
        this.orders = orders;
        this.listener = listener;
    }


    @Override
    public AfterSaleSelectCargoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_after_sale_select_cargo, parent, false);
        return new AfterSaleSelectCargoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AfterSaleSelectCargoAdapter.ViewHolder holder, final int position) {
        AfterSaleOrder afterSaleOrder = orders.get(position);

        // Both branches set an image, so a recycled row never keeps the previous order's check
        // state.
        if (afterSaleOrder.isSelect()) {
            holder.imgCheck.setImageResource(R.mipmap.selected1);
        } else {
            holder.imgCheck.setImageResource(R.mipmap.selected1_no);
        }

        holder.txtCargoName.setText(afterSaleOrder.getStoreName());

        holder.txtOrderNum.setText("订单号：" + afterSaleOrder.getOrderNo());

        holder.txtTotalPrice.setText(ToothUtil.getTwoPrice(afterSaleOrder.getTotalPrice()));

        // Sums getAmount over all goods. For example, amounts 2 and 3 give "共5件", and an empty
        // goods list gives "共0件".
        int amount = 0;

        for (OrderTempsBean bean : afterSaleOrder.getGoods()) {
            amount = amount + bean.getAmount();
        }

        holder.txtTotalNum.setText("共" + amount + "件");

        // Slot n is shown only when there are more than n-1 goods. With 2 goods, img1 and img2
        // load while img3 and img4 become INVISIBLE, keeping their space. Goods beyond the fourth
        // get no picture but still count in the total.
        if (afterSaleOrder.getGoods().size() > 0) {
            holder.img1.setVisibility(View.VISIBLE);
            // The URL is a fixed host prefix plus the picture path, with its "{0}" placeholder
            // replaced by "200x200". A null picture path throws here.
            GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" +
                            afterSaleOrder.getGoods().get(0).getPicturePath().replace("{0}", "200x200")
                    , holder.img1, R.mipmap.test);
        } else {
            holder.img1.setVisibility(View.INVISIBLE);
        }

        if (afterSaleOrder.getGoods().size() > 1) {
            holder.img2.setVisibility(View.VISIBLE);
            GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" +
                            afterSaleOrder.getGoods().get(1).getPicturePath().replace("{0}", "200x200")
                    , holder.img2, R.mipmap.test);
        } else {
            holder.img2.setVisibility(View.INVISIBLE);
        }

        if (afterSaleOrder.getGoods().size() > 2) {
            holder.img3.setVisibility(View.VISIBLE);
            GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" +
                            afterSaleOrder.getGoods().get(2).getPicturePath().replace("{0}", "200x200")
                    , holder.img3, R.mipmap.test);
        } else {
            holder.img3.setVisibility(View.INVISIBLE);
        }


        // Same rule as the slots above, for the fourth picture.
        if (afterSaleOrder.getGoods().size() > 3) {
            holder.img4.setVisibility(View.VISIBLE);
            GlideManager.getInstance().loadImgError(context, "https://image.shop.example/upload" +
                            afterSaleOrder.getGoods().get(3).getPicturePath().replace("{0}", "200x200")
                    , holder.img4, R.mipmap.test);
        } else {
            holder.img4.setVisibility(View.INVISIBLE);
        }

        // Listeners are reattached on every bind with that bind's position. If items move without
        // being rebound, a tap reports a stale index.
        holder.onItemClick(position);
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }


    /**
     * Implemented by the host. The adapter never changes isSelect itself, so onChangeSelect must
     * update the data and notify for the check mark to change.
     */
    public interface onSelectCargoListener {

        void onShowCargo(int position);

        void onChangeSelect(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.img_check)
        ImageView imgCheck;

        @BindView(R.id.txt_cargo_name)
        TextView txtCargoName;

        @BindView(R.id.txt_order_num)
        TextView txtOrderNum;

        @BindView(R.id.ll_select)
        LinearLayout llSelect;

        @BindView(R.id.img_1)
        ImageView img1;

        @BindView(R.id.img_2)
        ImageView img2;

        @BindView(R.id.img_3)
        ImageView img3;

        @BindView(R.id.img_4)
        ImageView img4;

        @BindView(R.id.txt_total_num)
        TextView txtTotalNum;

        @BindView(R.id.ll_pic)
        LinearLayout llPic;


        @BindView(R.id.txt_total_price)
        TextView txtTotalPrice;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }


        /**
         * Only installs listeners; the captured position is the one passed in, not read again at
         * click time.
         */
        public void onItemClick(final int position) {

            llPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查看货品

                    listener.onShowCargo(position);
                }
            });

            llSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onChangeSelect(position);
                }
            });

        }

    }
}
